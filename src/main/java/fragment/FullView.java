/*
 * Shows one product page: it loads the product by the Product_id argument, fills the views, and
 * builds stitching checkboxes and related-product thumbnails from the response. Quantity,
 * wishlist, inquiry, share and cart actions all read the loaded product, so clicks before it
 * arrives do nothing. A shared stitchCollectedList holds one size entry per product image followed
 * by a comment entry; setProduct builds it, the size dialog edits it in place, and addToCart
 * checks it and sends it as JSON. The nested listener and dialog classes reach the fragment's
 * state through the FullView reference they are given, and actions needing login open a popup that
 * replays the click.
 */
package fragment;

import RetrofitConnection.YukiApiClient;
import RetrofitConnection.YukiApiInterface;

import adapter.FormParams;
import adapter.ImageListAdapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.calratia.HomeActivity;
import com.calratia.R;

import gson.CommonResponse;
import gson.RemoveWish;
import gson.SingleProduct;
import gson.StitchCollectedJson;

import helper.CartServer;
import helper.VisitProduct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.ActionListeners;
import util.AppHelper;
import util.AppPref;
import util.ExpandableHeightGridView;
import util.PublicMethod;

/**
 * Product page, opened with the "Product_id" and "Product_image" arguments.
 */
public class FullView extends Fragment implements View.OnClickListener {

    public Context context;
    public AppPref appPref;
    public String productId;
    /**
     * Null until the single-product call succeeds, and every action handler depends on it.
     */
    public SingleProduct.ProductMaster product;
    /** One size entry per product image, then the "comment" entry; filled by the size dialog. */
    public List<StitchCollectedJson> stitchCollectedList = new ArrayList<>();
    /** Checkboxes of the stitching options whose ids are in AppHelper.fix_stitch_checkBox, in that order. */
    public CheckBox[] stitchCheckBoxes = new CheckBox[AppHelper.fix_stitch_checkBox.length];
    /**
     * Cart quantity, 1 to 10, changed only by the quantity sheet.
     */
    public int selectedQty = 1;

    public ImageView mainImage;
    public ExpandableHeightGridView imageGrid;
    public TextView nameText, codeText, labelText, fullSaleText, fullMainText, pieceSaleText, pieceMainText,
            fabricText, typeText, moqText, weightText, infoText, qtyText, wishText;
    public LinearLayout stitchLayout, relatedLayout;
    public Button sizeButton, addCartButton, inquiryButton, whatsAppButton;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.full_view, container, false);
        context = getActivity();
        appPref = new AppPref(context);
        // getArguments must be non-null, so the fragment has to be created with a Bundle holding
        // Product_id.
        productId = getArguments().getString("Product_id");
        initView(view);
        // The passed image shows at once, before the request returns; setProduct loads front_img
        // only when none was given.
        Glide.with(this).load(getArguments().getString("Product_image")).into(mainImage);
        // Offline, the product is never requested, so product stays null and the action buttons
        // stay inert.
        if (PublicMethod.isNetworkConnected(context)) {
            callSingleProduct();
        } else {
            Toast.makeText(context, "No Internet Connection", Toast.LENGTH_LONG).show();
        }
        return view;
    }

    private void initView(View view) {
        view.findViewById(R.id.go_back).setOnClickListener(new BackClickListener());
        mainImage = view.findViewById(R.id.img_main);
        imageGrid = view.findViewById(R.id.grid_images);
        imageGrid.setExpanded(true);
        nameText = view.findViewById(R.id.txt_name);
        codeText = view.findViewById(R.id.txt_code);
        labelText = view.findViewById(R.id.txt_label);
        fullSaleText = view.findViewById(R.id.txt_full_sale_price);
        fullMainText = view.findViewById(R.id.txt_full_main_price);
        pieceSaleText = view.findViewById(R.id.txt_piece_sale_price);
        pieceMainText = view.findViewById(R.id.txt_piece_main_price);
        fabricText = view.findViewById(R.id.txt_fabric);
        typeText = view.findViewById(R.id.txt_type);
        moqText = view.findViewById(R.id.txt_moq);
        weightText = view.findViewById(R.id.txt_weight);
        infoText = view.findViewById(R.id.txt_info);
        qtyText = view.findViewById(R.id.txt_qty);
        wishText = view.findViewById(R.id.btn_wishlist);
        stitchLayout = view.findViewById(R.id.ly_stitching);
        relatedLayout = view.findViewById(R.id.ly_related);
        sizeButton = view.findViewById(R.id.btn_select_size);
        addCartButton = view.findViewById(R.id.btn_add_cart);
        inquiryButton = view.findViewById(R.id.btn_inquiry);
        whatsAppButton = view.findViewById(R.id.btn_whatsapp);
        // Main prices are struck through beside the sale prices.
        fullMainText.setPaintFlags(fullMainText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        pieceMainText.setPaintFlags(pieceMainText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The size button has its own listener; the other buttons share this fragment's onClick,
        // which dispatches on view id.
        sizeButton.setOnClickListener(new SizeClickListener(this));
        qtyText.setOnClickListener(this);
        wishText.setOnClickListener(this);
        addCartButton.setOnClickListener(this);
        inquiryButton.setOnClickListener(this);
        whatsAppButton.setOnClickListener(this);
    }

    private void callSingleProduct() {
        YukiApiInterface yukiApiInterface = YukiApiClient.getClient().create(YukiApiInterface.class);
        HashMap<String, String> map = new HashMap<>();
        // SECURITY carries the current time, as in the other form requests.
        map.put("SECURITY", PublicMethod.getCurrentTime());
        map.put("ProductID", productId);
        map.put("LoginID", appPref.getData(AppPref.Login_Id));
        // The wait dialog opens before enqueue and is dismissed in both callbacks.
        PublicMethod.PleaseWaitDialogShow(context);
        yukiApiInterface.SINGLE_PRODUCT(map).enqueue(new Callback<SingleProduct>() {
            @Override
            public void onResponse(Call<SingleProduct> call, Response<SingleProduct> response) {
                PublicMethod.dismissDialog();
                // isAdded stops view updates after the fragment has left its activity; an
                // unsuccessful response or empty body only closes the dialog.
                if (response.isSuccessful() && response.body() != null && isAdded()) {
                    // status arrives as a string and only "true" counts; anything else shows the
                    // server message.
                    if (response.body().status.equals("true")) {
                        product = response.body().productMaster;
                        setProduct();
                        // Runs after product is set because addVisit needs product.iD.
                        addVisit();
                    } else
                        Toast.makeText(context, response.body().msg, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<SingleProduct> call, Throwable t) {
                Log.e("API_EXCEPTION", "Single product Api", t);
                PublicMethod.dismissDialog();
                Toast.makeText(context, "Problem in connecting", Toast.LENGTH_LONG).show();
            }
        });
    }

    private void setProduct() {
        if (getArguments().getString("Product_image") == null)
            Glide.with(this).load(product.front_img).into(mainImage);
        nameText.setText(product.name);
        codeText.setText("Code : " + product.code);
        labelText.setText(AppHelper.getProductLabel(product.label));
        fullSaleText.setText("Full Catalogue : Rs." + product.fullCatalougeSalePrice);
        fullMainText.setText("Rs." + product.fullCatalougeMainPrice);
        pieceSaleText.setText("Per Piece : Rs." + product.pieceSalePrice);
        pieceMainText.setText("Rs." + product.pieceMainPrice);
        fabricText.setText("Fabric : " + product.fabric);
        typeText.setText("Type : " + product.type);
        moqText.setText("MOQ : " + product.moq);
        weightText.setText("Weight : " + product.weight);
        infoText.setText(product.info);
        setWishText();

        // Cleared first so a reload does not append to old entries; e.g. three images give Design
        // 1 to Design 3 at indexes 0 to 2 and the comment at index 3.
        stitchCollectedList.clear();
        if (product.images != null) {
            imageGrid.setAdapter(new ImageListAdapter(product.images, context));
            // Each size starts as the "Select Size" placeholder, which addToCart and the OK
            // handler treat as unset.
            for (int i = 0; i < product.images.size(); i++)
                stitchCollectedList.add(stitchEntry("Design " + (i + 1), "Select Size"));
        }
        // Added even when images is null, so the list always ends with the comment entry after
        // loading.
        stitchCollectedList.add(stitchEntry("comment", ""));

        // Each link is null-checked, so a product without stitching data gets no checkboxes.
        if (product.stitching != null && product.stitching.category != null && product.stitching.category.stitchingOptions != null) {
            for (SingleProduct.ProductMaster.Stitching.Category.StitchingOption option : product.stitching.category.stitchingOptions) {
                // Only options whose id is in the AppHelper id array get a checkbox, stored at
                // that id's index; addToCart reads indexes 0, 1 and 2.
                for (int i = 0; i < AppHelper.fix_stitch_checkBox.length; i++) {
                    // option.id is checked for null first because comparing it with the int entry
                    // unboxes it.
                    if (option.id != null && option.id == AppHelper.fix_stitch_checkBox[i]) {
                        CheckBox checkBox = new CheckBox(context);
                        checkBox.setText(option.fieldLabel + " (+ Rs." + option.price + ")");
                        // Only the first stitching option drives the size button, showing it while
                        // checked.
                        if (i == 0) checkBox.setOnCheckedChangeListener(new ShowWhileCheckedListener(sizeButton));
                        stitchLayout.addView(checkBox);
                        stitchCheckBoxes[i] = checkBox;
                    }
                }
            }
        }

        if (product.related != null) {
            for (SingleProduct.ProductMaster.Related related : product.related) {
                ImageView image = new ImageView(context);
                // Each thumbnail is fixed at 240 by 320 pixels and cropped to fill.
                image.setLayoutParams(new LinearLayout.LayoutParams(240, 320));
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Falls back to the related product id when no nested product is given.
                image.setContentDescription(related.product != null ? related.product.product : related.productId);
                Glide.with(this).load(related.image).into(image);
                image.setOnClickListener(new RelatedClickListener(related));
                relatedLayout.addView(image);
            }
        }
    }

    /**
     * Static so SizeDialog.addComment can also build the comment entry.
     */
    public static StitchCollectedJson stitchEntry(String name, String value) {
        StitchCollectedJson entry = new StitchCollectedJson();
        entry.name = name;
        entry.value = value;
        return entry;
    }

    public boolean isStitchChecked(int i) {
        // An option the product did not offer leaves a null slot, which counts as unchecked.
        return stitchCheckBoxes[i] != null && stitchCheckBoxes[i].isChecked();
    }

    private void addVisit() {
        // Visits are recorded only for logged-in users; IsLogin is stored as the string "true".
        if (!appPref.getData(AppPref.IsLogin).equals("true")) return;
        new VisitProduct(appPref.getData(AppPref.Login_Id)).addVisit(new VisitProduct.ResponseAction() {
            @Override
            public void success(Object object) {
            }

            @Override
            public void fail(String response) {
                Log.e("CHECK_DEBUG", "add visit " + response);
            }
        }, product.iD);
    }

    private void setWishText() {
        // "true".equals also handles a null isLike, which shows the add label.
        wishText.setText("true".equals(product.isLike) ? "Remove from Wishlist" : "Add to Wishlist");
    }

    @Override
    public void onClick(View view) {
        if (product == null) return;
        if (view.getId() == R.id.txt_qty) {
            setQtyPopup();
        } else if (view.getId() == R.id.btn_inquiry) {
            Fragment fragment = new Inquiry();
            Bundle bundle = new Bundle();
            bundle.putString("p_code", product.code);
            bundle.putString("p_name", product.name);
            fragment.setArguments(bundle);
            PublicMethod.loadFragmentWithStack(getActivity(), R.id.container_fragment_main, fragment, "Inquiry");
        } else if (view.getId() == R.id.btn_whatsapp) {
            PublicMethod.ShareMsgInWhatsApp(context, "Inquiry for " + product.name + " (Code : " + product.code + ")", appPref.getData(AppPref.INQUIRY_WHATSAPP_NO));
        } else if (appPref.getData(AppPref.IsLogin).equals("true")) {
            if (view.getId() == R.id.btn_add_cart) addToCart();
            else callWish();
        } else {
            // submitAction replays this same click, which checks IsLogin again before acting.
            HomeActivity.openBottomLoginPopup(new ActionListeners() {
                @Override
                public void submitAction() {
                    onClick(view);
                }
            });
        }
    }

    private void addToCart() {
        CartServer.ResponseAction action = new CartServer.ResponseAction() {
            @Override
            public void success(Object object) {
                HomeActivity.setCardNoItem(-1);
            }

            @Override
            public void fail(String msg) {
            }
        };
        CartServer cartServer = new CartServer(context);
        String qty = String.valueOf(selectedQty);
        // With no stitching option checked, the plain add is used and any chosen sizes are
        // ignored.
        if (!isStitchChecked(0) && !isStitchChecked(1) && !isStitchChecked(2)) {
            cartServer.actionAddToCart(action, product.iD, product.size, qty);
            return;
        }
        String standard = null;
        // Sizes matter only for the first option; every non-comment entry needs a real size or a
        // toast stops the add.
        if (isStitchChecked(0)) {
            for (StitchCollectedJson entry : stitchCollectedList) {
                if (!entry.name.equals("comment") && (entry.value.equals("Select Size") || entry.value.isEmpty())) {
                    Toast.makeText(context, "Select All item size", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // The list is serialized with Gson, the comment entry included only if it is still
            // present.
            standard = new Gson().toJson(stitchCollectedList);
        }
        // Unchecked options send null for the first and 0 for the other two; checked ones send
        // their id from the array.
        cartServer.actionAddToCart(action, product.iD, product.size, qty,
                isStitchChecked(0) ? String.valueOf(AppHelper.fix_stitch_checkBox[0]) : null, standard,
                isStitchChecked(1) ? AppHelper.fix_stitch_checkBox[1] : 0, isStitchChecked(2) ? AppHelper.fix_stitch_checkBox[2] : 0);
    }

    private void callWish() {
        YukiApiInterface yukiApiInterface = YukiApiClient.getClient().create(YukiApiInterface.class);
        HashMap<String, String> map = new HashMap<>();
        // Shared fields go in before the branch; each branch then adds SECURITY and its own
        // formType.
        map.put("ProductID", product.iD);
        map.put("LoginID", appPref.getData(AppPref.Login_Id));
        PublicMethod.PleaseWaitDialogShow(context);
        // The current isLike picks the call: a liked product is removed, any other is added.
        if ("true".equals(product.isLike)) {
            FormParams.putSecurityAndParam(map, "SECURITY", "formType", "Remove Wish List");
            yukiApiInterface.REMOVE_FUNCTION(map).enqueue(new Callback<RemoveWish>() {
                @Override
                public void onResponse(Call<RemoveWish> call, Response<RemoveWish> response) {
                    // A successful removal sets the like state to "false", the add branch below
                    // sets "true".
                    if (response.isSuccessful() && response.body() != null)
                        wishDone(response.body().status, response.body().msg, "false");
                    else PublicMethod.dismissDialog();
                }

                @Override
                public void onFailure(Call<RemoveWish> call, Throwable t) {
                    // Failures pass status "false", so isLike stays as it was and only the message
                    // shows.
                    wishDone("false", "Problem in connecting", null);
                }
            });
        } else {
            FormParams.putSecurityAndParam(map, "SECURITY", "formType", "WISHLIST");
            yukiApiInterface.ALL_FORM_SUBMIT(map).enqueue(new Callback<CommonResponse>() {
                @Override
                public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                    if (response.isSuccessful() && response.body() != null)
                        wishDone(response.body().status, response.body().msg, "true");
                    else PublicMethod.dismissDialog();
                }

                @Override
                public void onFailure(Call<CommonResponse> call, Throwable t) {
                    wishDone("false", "Problem in connecting", null);
                }
            });
        }
    }

    private void wishDone(String status, String msg, String isLike) {
        PublicMethod.dismissDialog();
        // status must be non-null; only "true" stores the new like state and relabels the button.
        if (status.equals("true")) {
            product.isLike = isLike;
            setWishText();
        }
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    // Fills the picker with quantities 1..10 and highlights the selected one
    private void itemAdd(LinearLayout lst, int pos) {
        // Rebuilt on every pick, so the highlight moves by redrawing all ten entries.
        lst.removeAllViews();
        for (int i = 1; i <= 10; i++) {
            View itemView = View.inflate(context, R.layout.qty_item, null);
            TextView txt = itemView.findViewById(R.id.qty_item);
            // qty copies i so each click listener keeps its own value.
            final int qty = i;
            txt.setText(String.valueOf(i));
            if (pos == i) {
                // selectedQty is stored while drawing; tapping 4 redraws with pos 4 and stores 4
                // before Done is pressed, while a pos outside 1 to 10 leaves it unchanged.
                selectedQty = i;
                txt.setBackground(context.getResources().getDrawable(R.drawable.badger_qty_bg));
                txt.setTextColor(context.getResources().getColor(R.color.White));
            } else {
                txt.setBackground(context.getResources().getDrawable(R.drawable.badger_border_bg));
                txt.setTextColor(context.getResources().getColor(R.color.GrayText));
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Redraws the whole picker with the tapped value as the new selection.
                    itemAdd(lst, qty);
                }
            });
            lst.addView(itemView);
        }
    }

    private void setQtyPopup() {
        final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(context);
        mBottomSheetDialog.setContentView(R.layout.qty_popup);
        AppCompatButton qty_btn = mBottomSheetDialog.findViewById(R.id.done_qty);
        LinearLayout lst = mBottomSheetDialog.findViewById(R.id.qty_list);
        // Opens with the current selectedQty highlighted.
        itemAdd(lst, selectedQty);
        qty_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only Done updates the label; closing the sheet another way still keeps the last
                // tapped quantity, since itemAdd already stored it.
                qtyText.setText("Qty: " + selectedQty);
                mBottomSheetDialog.dismiss();
            }
        });
        mBottomSheetDialog.show();
    }

    /**
     * Back button of FullView, forwarded to the home activity's back handling.
     */
    static class BackClickListener implements View.OnClickListener {

        public BackClickListener() {
        }

        @Override
        public void onClick(View view) {
            // Goes through the static HomeActivity._Activity rather than this fragment's own
            // activity.
            HomeActivity._Activity.onBackPressed();
        }
    }

    /**
     * Opens a related product in a new FullView. It is added to the back stack under the "Full_view"
     * tag, so back returns to the current product.
     */
    static class RelatedClickListener implements View.OnClickListener {

        public final SingleProduct.ProductMaster.Related related;

        public RelatedClickListener(SingleProduct.ProductMaster.Related related) {
            this.related = related;
        }

        @Override
        public void onClick(View view) {
            Fragment fragment = new FullView();
            Bundle bundle = new Bundle();
            // FullView reads the "Product_id" and "Product_image" argument keys, so these names must
            // match.
            bundle.putString("Product_id", this.related.productId);
            bundle.putString("Product_image", this.related.image);
            fragment.setArguments(bundle);
            // The static HomeActivity._Context is cast to FragmentActivity to host the
            // transaction.
            PublicMethod.loadFragmentWithStack((FragmentActivity) HomeActivity._Context, R.id.container_fragment_main, fragment, "Full_view");
        }
    }

    /**
     * Click on the size button: opens the size dialog over the product's stitchCollectedList.
     */
    static class SizeClickListener implements View.OnClickListener {

        public final FullView fullView;

        public SizeClickListener(FullView fullView) {
            this.fullView = fullView;
        }

        @Override
        public void onClick(View view) {
            // A fresh dialog is built on each click, so it always reflects the current list and
            // checkbox state.
            new SizeDialog(this).show();
        }
    }

    /**
     * Size dialog: one size spinner per product image and, with manual stitching checked, a comment box.
     */
    static class SizeDialog extends Dialog implements AdapterView.OnItemSelectedListener, View.OnClickListener {

        public final SizeClickListener sizeClick;
        /**
         * Spinner choices: the "Select Size" placeholder at index 0, then the product's trimmed,
         * non-blank comma-separated sizes.
         */
        public final List<String> sizes = new ArrayList<>();
        public final View.OnClickListener okHandler;

        public SizeDialog(SizeClickListener listener) {
            super(listener.fullView.context);
            this.sizeClick = listener;
            FullView fullView = listener.fullView;
            setContentView(R.layout.size_dialog);
            LinearLayout sizeList = findViewById(R.id.ly_size_list);
            EditText comment = findViewById(R.id.edt_size_comment);
            Button ok = findViewById(R.id.btn_size_ok);
            Button cancel = findViewById(R.id.btn_size_cancel);
            // Requires product.images to be non-null; count is also the comment entry's index.
            int count = fullView.product.images.size();
            // Runs first because an earlier OK with the box hidden may have removed the comment
            // entry, and get(count) below needs it.
            addComment();
            sizes.add("Select Size");
            // E.g. "S, M,,L" gives Select Size, S, M, L.
            if (fullView.product.size != null)
                for (String size : fullView.product.size.split(","))
                    if (!size.trim().isEmpty()) sizes.add(size.trim());
            for (int i = 0; i < count; i++) {
                TextView name = new TextView(getContext());
                name.setText(fullView.stitchCollectedList.get(i).name);
                Spinner spinner = new Spinner(getContext());
                // The tag holds the entry index so the shared onItemSelected knows which entry to
                // update.
                spinner.setTag(i);
                spinner.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, sizes));
                // A saved value is reselected; an unknown one, where indexOf returns -1, falls
                // back to the placeholder.
                spinner.setSelection(Math.max(0, sizes.indexOf(fullView.stitchCollectedList.get(i).value)));
                spinner.setOnItemSelectedListener(this);
                sizeList.addView(name);
                sizeList.addView(spinner);
            }
            comment.setText(fullView.stitchCollectedList.get(count).value);
            // The comment box shows only while the option at index 2 is checked.
            comment.setVisibility(fullView.isStitchChecked(2) ? View.VISIBLE : View.GONE);
            okHandler = new SizeOkHandler(this, comment);
            ok.setOnClickListener(this);
            cancel.setOnClickListener(new SizeCancelHandler(this));
        }

        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
            // Each selection goes straight into the fragment's list; the dialog keeps no copy.
            sizeClick.fullView.stitchCollectedList.get((Integer) adapterView.getTag()).value = sizes.get(position);
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {
        }

        // OK: puts the comment entry back if needed, then runs the OK handler
        @Override
        public void onClick(View view) {
            addComment();
            okHandler.onClick(view);
        }

        // The OK handler drops the comment entry when the box is hidden; it expects it back at index images.size().
        private void addComment() {
            FullView fullView = sizeClick.fullView;
            // A size equal to the image count means only size entries remain, so exactly one
            // comment entry is appended; otherwise nothing changes.
            if (fullView.stitchCollectedList.size() == fullView.product.images.size())
                fullView.stitchCollectedList.add(FullView.stitchEntry("comment", ""));
        }
    }

    /**
     * OK handler of the size dialog. It updates or drops the comment entry, then closes the dialog
     * only if every other entry has a chosen size.
     */
    static class SizeOkHandler implements View.OnClickListener {

        public final SizeDialog dialog;

        public final EditText comment;

        public SizeOkHandler(SizeDialog dialog, EditText comment) {
            this.dialog = dialog;
            this.comment = comment;
        }

        @Override
        public void onClick(View view) {
            // The comment entry sits at the index equal to the product's image count, after one size
            // entry per image.
            StitchCollectedJson item = this.dialog.sizeClick.fullView.stitchCollectedList.get(this.dialog.sizeClick.fullView.product.images.size());
            // A visible comment box stores its text; a hidden one removes the comment entry from
            // the list.
            if (this.comment.getVisibility() == View.VISIBLE) {
                item.value = this.comment.getText().toString();
                this.dialog.sizeClick.fullView.stitchCollectedList.set(this.dialog.sizeClick.fullView.product.images.size(), item);
            } else {
                // The list then holds only size entries, and addToCart sends it without a comment
                // until addComment restores one.
                this.dialog.sizeClick.fullView.stitchCollectedList.remove(this.dialog.sizeClick.fullView.product.images.size());
            }

            // Walks every entry, so the comment entry is skipped by its name rather than its
            // position.
            Iterator<StitchCollectedJson> iterator = this.dialog.sizeClick.fullView.stitchCollectedList.iterator();

            // the dialog closes only when every entry except the comment has a size
            do {
                if (!iterator.hasNext()) {
                    this.dialog.dismiss();
                    break;
                }

                StitchCollectedJson entry = iterator.next();
                // An entry counts as unset if its value is the "Select Size" placeholder or empty. The
                // first unset entry shows a toast and leaves the dialog open.
                if (!entry.name.equals("comment") && (entry.value.equals("Select Size") || entry.value.isEmpty())) {
                    Toast.makeText(this.dialog.sizeClick.fullView.context, "Select All item size", Toast.LENGTH_SHORT).show();
                    break;
                }
            } while (true);

            // The list is logged as JSON whether or not the dialog closed.
            Log.e("CHECK_DEBUG", ">> " + new Gson().toJson(this.dialog.sizeClick.fullView.stitchCollectedList));
        }
    }

    /**
     * Cancel handler of the size dialog. It closes without validating, and the list keeps any edits
     * made so far.
     */
    static class SizeCancelHandler implements View.OnClickListener {

        public final SizeDialog dialog;

        public SizeCancelHandler(SizeDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View view) {
            // The comment box text is not stored on cancel, so the comment entry keeps its earlier
            // value.
            this.dialog.dismiss();
            Log.e("CHECK_DEBUG", ">> " + new Gson().toJson(this.dialog.sizeClick.fullView.stitchCollectedList));
        }
    }

    /**
     * Shows the given button only while the checkbox is checked, and hides it with GONE when
     * unchecked.
     */
    static class ShowWhileCheckedListener implements CompoundButton.OnCheckedChangeListener {

        public final Button button;

        public ShowWhileCheckedListener(Button button) {
            this.button = button;
        }

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            Log.e("CHECK_DEBUG", "<<>> " + "call check event");
            if (isChecked) {
                this.button.setVisibility(View.VISIBLE);
            } else {
                // Hiding the button keeps any chosen sizes in the list; addToCart ignores them
                // unless the option is checked again.
                this.button.setVisibility(View.GONE);
            }
        }
    }
}
