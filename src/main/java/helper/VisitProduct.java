/*
 * Records and lists product visits for one user through two asynchronous Retrofit calls. The user
 * id is fixed at construction and sent as user_id with both requests, so each instance serves a
 * single user. Results come back only through the nested ResponseAction callbacks, never as return
 * values.
 */
package helper;

import RetrofitConnection.YukiApiClient;
import RetrofitConnection.YukiApiInterface;

import android.util.Log;

import gson.AddVisitResponse;
import gson.ListVisitResponse;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VisitProduct
{
    /**
     * Unlike CartServer, this class does not read the stored login; whatever id the caller passes
     * is sent as user_id.
     */
    public final String userId;
    public final YukiApiInterface apiInterface;

    public VisitProduct(String userId)
    {
        this.userId = userId;
        apiInterface = YukiApiClient.getClient().create(YukiApiInterface.class);
    }

    /**
     * A separate type from CartServer.ResponseAction even though the two have the same shape, so
     * one cannot be passed where the other is expected.
     */
    public interface ResponseAction
    {
        void success(Object object);
        void fail(String response);
    }

    /**
     * Posts one visit for the product. Success requires msg to equal "SuccessFully", ignoring
     * case. Any other msg goes to fail, an error status or empty body passes the HTTP status, and
     * a network error passes the exception message.
     */
    public void addVisit(ResponseAction action, String productId)
    {
        HashMap<String, String> visit = new HashMap<>();
        visit.put("user_id", userId);
        visit.put("product_id", productId);
        // enqueue returns at once and the callback runs later, so callers must act on the result
        // only inside ResponseAction.
        apiInterface.ADD_VISIT_RESPONSE_CALL(visit).enqueue(new Callback<AddVisitResponse>()
        {
            @Override
            public void onResponse(Call<AddVisitResponse> call, Response<AddVisitResponse> response)
            {
                if (response.isSuccessful() && response.body() != null)
                {
                    AddVisitResponse visitResponse = response.body();
                    if (visitResponse.msg.equalsIgnoreCase("SuccessFully"))
                        action.success(visitResponse);
                    else
                        action.fail(visitResponse.msg);
                }
                else
                    action.fail(response.code() + " " + response.message());
            }

            @Override
            public void onFailure(Call<AddVisitResponse> call, Throwable t)
            {
                Log.e("API_EXCEPTION", "Add visit response", t);
                action.fail(t.getMessage());
            }
        });
    }

    /**
     * Fetches this user's visit list, following the same status and msg rules as addVisit, and
     * passes the ListVisitResponse to success.
     */
    public void listVisit(ResponseAction action)
    {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", userId);
        apiInterface.LIST_VISIT_RESPONSE_CALL(map).enqueue(new Callback<ListVisitResponse>()
        {
            @Override
            public void onResponse(Call<ListVisitResponse> call, Response<ListVisitResponse> response)
            {
                if (response.isSuccessful() && response.body() != null)
                {
                    ListVisitResponse listVisitResponse = response.body();
                    if (listVisitResponse.msg.equalsIgnoreCase("SuccessFully"))
                        action.success(listVisitResponse);
                    else
                        action.fail(listVisitResponse.msg);
                }
                else
                    action.fail(response.code() + " " + response.message());
            }

            @Override
            public void onFailure(Call<ListVisitResponse> call, Throwable t)
            {
                Log.e("API_EXCEPTION", "visit list response", t);
                action.fail(t.getMessage());
            }
        });
    }

}
