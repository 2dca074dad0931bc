package fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.calratia.HomeActivity;
import com.calratia.R;

import gson.SingleProduct;

import util.PublicMethod;

 /**
  * Opens a related product in a new FullView. It is added to the back stack under the "Full_view"
  * tag, so back returns to the current product.
  */
 class FullView$10 implements View.OnClickListener {

    public final SingleProduct.ProductMaster.Related val$related;

    public FullView$10(SingleProduct.ProductMaster.Related related) {
        this.val$related = related;
    }

    @Override
    public void onClick(View view) {
        Fragment fragment = new FullView();
        Bundle bundle = new Bundle();
        // FullView reads the "Product_id" and "Product_image" argument keys, so these names must
        // match.
        bundle.putString("Product_id", this.val$related.productId);
        bundle.putString("Product_image", this.val$related.image);
        fragment.setArguments(bundle);
        PublicMethod.loadFragmentWithStack((FragmentActivity) HomeActivity._Context, R.id.container_fragment_main, fragment, "Full_view");
    }
}
