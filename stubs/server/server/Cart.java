// Stand-in for the app's web service (stubs/server, run by the tests): The cart, the wishlist and the COD pin-code check.
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static server.StandInServer.m;
import static server.StandInServer.on;
import static server.Store.s;

/** The cart, the wishlist and the COD pin-code check. */
class Cart {
    public static class Line {
        public int id, user_id, product_id, quantity;
        public String size = "", standard = "", token = "", created = "";
        public List<Stitch> stitchings = new ArrayList<>();
    }

    /** a stitching on a line; price = option price x catalogue pieces, fixed when added */
    public static class Stitch {
        public int id, option_id, price;
    }

    static void init() {
        on("api/addCart", Cart::add);
        on("api/listCart", Cart::list);
        on("api/updateCart", f -> change(f, false));
        on("api/removeCart", f -> change(f, true));
        on("api/SubmitAllForm#WISHLIST", Cart::wish);
        on("api/ListAll#User WISHLIST", Cart::wishes);
        on("api/RemoveFunction", Cart::unwish);
        on("api/SubmitAllForm#CHECK COD SERVICE", Cart::cod);
    }

    static Object add(Map<String, String> f) {
        Store.User u = s.user(f.getOrDefault("user_id", ""));
        Store.Product p = s.product(f.getOrDefault("product_id", ""));
        int qty = Store.num(f.getOrDefault("quantity", ""));
        String err = u == null ? "Please login" : p == null ? "Product not found" : p.stock == 0 ? "Out of stock" : qty < 1 ? "Invalid quantity" : null;
        Line l = new Line();
        for (int i = 0; err == null && i < 3; i++) {
            String o = f.get("stitch[" + i + "][stitching_option_id]");
            if (o == null) continue;
            Store.StitchOption so = option(p, Store.num(o));
            if (so == null) err = "Invalid stitching option";
            else if (l.stitchings.stream().noneMatch(x -> x.option_id == so.id)) {
                Stitch st = new Stitch();
                st.id = s.next();
                st.option_id = so.id;
                st.price = so.price * p.catalog_piece;
                l.stitchings.add(st);
            }
        }
        if (err != null) return m("msg", err, "data", m());
        l.id = s.next();
        l.user_id = u.id;
        l.product_id = p.id;
        l.quantity = qty;
        l.size = f.getOrDefault("size", "");
        l.standard = f.getOrDefault("standard", "");
        l.token = f.getOrDefault("token", "");
        l.created = Store.now("yyyy-MM-dd HH:mm:ss");
        s.carts.add(l);
        return m("msg", "Saved", "data", m("cart_id", l.id, "token", l.token, "user_id", "" + u.id, "product_id", "" + p.id,
                "quantity", "" + qty, "order_no", "", "size", l.size));
    }

    static Store.StitchOption option(Store.Product p, int id) {
        for (Store.StitchCategory c : s.stitching)
            if (c.id == p.stitching_category_id) for (Store.StitchOption o : c.stitching_options) if (o.id == id) return o;
        return null;
    }

    static Object list(Map<String, String> f) {
        Store.User u = s.user(f.getOrDefault("user_id", ""));
        if (u == null) return m("msg", "Please login", "cart", new ArrayList<>());
        List<Object> cart = new ArrayList<>();
        for (Line l : s.carts) {
            Store.Product p = s.product("" + l.product_id);
            if (l.user_id != u.id || p == null) continue;
            cart.add(m("id", l.id, "user_id", l.user_id, "product_id", p.id, "quantity", l.quantity, "status", 1, "is_catalog", 1,
                    "created", l.created, "size", l.size, "standard", l.standard, "remark", "", "waist_size", "", "order_no", "", "token", l.token,
                    "front_img", p.image(), "product", m("id", p.id, "product", p.name, "description", p.info, "description2", "", "price", p.sale_price,
                            "gst_rate", p.gst_rate, "off", "" + p.discount(), "weight", p.weight, "catalog_piece", "" + p.catalog_piece, "extra", "", "status", p.status),
                    "cart_stitchings", l.stitchings.stream().map(x -> {
                        Store.StitchOption o = option(p, x.option_id);
                        return m("id", x.id, "cart_id", l.id, "stitching_option_id", "" + x.option_id, "size_select", "", "price", x.price,
                                "stitching_option", m("id", o.id, "parent_label", o.parent_label, "category_id", o.category_id, "description", o.description,
                                        "field_label", o.field_label, "price", o.price, "is_default", o.is_default, "custome_stitching", o.custome_stitching));
                    }).collect(Collectors.toList())));
        }
        return m("msg", "SuccessFully", "cart", cart);
    }

    /** updateCart sets the quantity of the user's line; removeCart drops it */
    static Object change(Map<String, String> f, boolean remove) {
        Store.User u = s.user(f.getOrDefault("user_id", ""));
        int id = Store.num(f.getOrDefault("id", "")), qty = remove ? 0 : Store.num(f.getOrDefault("quantity", ""));
        Line l = u == null ? null : s.carts.stream().filter(x -> x.id == id && x.user_id == u.id).findFirst().orElse(null);
        if (l == null || qty < 0 || !remove && qty == 0) return m("msg", u == null ? "Please login" : l == null ? "Cart item not found" : "Invalid quantity", "data", m());
        if (remove) s.carts.remove(l); else l.quantity = qty;
        return m("msg", "SuccessFully", "data", m("id", "" + l.id, "quantity", "" + qty, "user_id", "" + u.id));
    }

    static Object wish(Map<String, String> f) {
        Store.User u = s.user(f.getOrDefault("LoginID", ""));
        Store.Product p = s.product(f.getOrDefault("ProductID", ""));
        if (u == null || p == null) return m("status", "false", "msg", u == null ? "Please login" : "Product not found");
        if (s.wishlist.stream().anyMatch(w -> w.user_id == u.id && w.product_id == p.id)) return m("status", "true", "msg", "Already in wishlist");
        Store.Wish w = new Store.Wish();
        w.id = s.next();
        w.user_id = u.id;
        w.product_id = p.id;
        s.wishlist.add(w);
        return m("status", "true", "msg", "Added to wishlist");
    }

    static Object wishes(Map<String, String> f) {
        Store.User u = s.user(f.getOrDefault("LoginID", ""));
        if (u == null) return m("status", "false", "msg", "Please login", "data", new ArrayList<>());
        List<Object> l = new ArrayList<>();
        for (Store.Wish w : s.wishlist) {
            Store.Product p = s.product("" + w.product_id);
            if (w.user_id == u.id && p != null)
                l.add(m("ID", "" + w.id, "user_id", "" + u.id, "product_id", "" + p.id, "Name", p.name, "price", "" + p.sale_price, "image", p.image()));
        }
        return m("status", "true", "msg", "SuccessFully", "data", l);
    }

    static Object unwish(Map<String, String> f) {
        if (!"Remove Wish List".equals(f.get("formType"))) return m("status", "false", "msg", "Unknown request");
        Store.User u = s.user(f.getOrDefault("LoginID", ""));
        if (u == null) return m("status", "false", "msg", "Please login");
        boolean gone = s.wishlist.removeIf(w -> w.user_id == u.id && String.valueOf(w.product_id).equals(f.get("ProductID")));
        return gone ? m("status", "true", "msg", "Removed from wishlist") : m("status", "false", "msg", "Not in wishlist");
    }

    /** COD by courier: a pin code is served when it starts with one of the courier's prefixes */
    static Object cod(Map<String, String> f) {
        String pin = f.getOrDefault("CODE", "").trim();
        if (!pin.matches("[1-9][0-9]{5}")) return m("status", "false", "msg", "Invalid pincode");
        return m("status", "true", "msg", "SuccessFully", "data", m("indian", serves("India Post", s.cod.get("indian"), pin),
                "fedex", serves("FedEx", s.cod.get("fedex"), pin)));
    }

    static Object serves(String courier, List<String> prefixes, String pin) {
        boolean ok = prefixes != null && prefixes.stream().anyMatch(pin::startsWith);
        return m("status", "" + ok, "msg", courier + " COD " + (ok ? "available" : "not available"));
    }
}
