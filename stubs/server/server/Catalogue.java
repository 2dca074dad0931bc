// Stand-in for the app's web service (stubs/server, run by the tests): Categories, product lists, the product page and visited products.
package server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import static server.StandInServer.m;
import static server.StandInServer.on;
import static server.StandInServer.url;
import static server.Store.s;

/** Categories, product lists, the product page and visited products. */
class Catalogue {
    static final int PAGE = 6;
    static final String[] SORTS = {"Price Low to High", "Price High to Low", "Newest", "Discount", "Popular"};

    static void init() {
        on("api/Slider", f -> m("status", "true", "msg", "SuccessFully", "images", s.slides.stream()
                .map(x -> m("PATH", url("static/" + x.image + ".png"), "link_type", x.link_type, "link_id", x.link_id)).collect(Collectors.toList())));
        on("api/CategoryNavigation", f -> m("status", "true", "msg", "SuccessFully", "perent", children(0).stream().map(c ->
                m("id", "" + c.id, "NAME", c.name, "parent_id", 0, "status", c.status, "app_banner", banner(c), "CHAILD", children(c.id).stream()
                        .map(k -> m("id", "" + k.id, "NAME", k.name, "parent_id", "" + c.id, "status", k.status, "app_banner", banner(k)))
                        .collect(Collectors.toList()))).collect(Collectors.toList())));
        on("api/Home", Catalogue::home);
        on("api/RegistrationCategory", f -> m("status", "true", "msg", "SuccessFully", "pageFlg", "0", "start", "0", "currency", "INR",
                "str", children(0).stream().map(c -> c.name).collect(Collectors.joining(",")), "Filter", filter(new ArrayList<>()), "product", new ArrayList<>()));
        on("api/SingleProduct", Catalogue::single);
        on("api/addVisit", Catalogue::addVisit);
        on("api/listVisit", Catalogue::listVisit);
    }

    static List<Store.Category> children(int parent) {
        return s.categories.stream().filter(c -> c.parent_id == parent && c.status == 1).collect(Collectors.toList());
    }

    static String banner(Store.Category c) { return url("static/c" + c.id + ".png"); }

    static List<Store.Product> active() {
        List<Store.Product> l = s.products.stream().filter(p -> p.status == 1).collect(Collectors.toList());
        l.sort(Comparator.comparing((Store.Product p) -> p.created).thenComparing(p -> p.id).reversed());
        return l;
    }

    static Set<String> list(String csv) {
        Set<String> set = new LinkedHashSet<>();
        if (csv != null) for (String x : csv.split(",")) if (!x.trim().isEmpty()) set.add(x.trim().toLowerCase());
        return set;
    }

    static Object home(Map<String, String> f) {
        String type = f.getOrDefault("TYPE", "");
        List<Store.Product> l = active();
        switch (type) {
            case "viewall": break;
            case "sale": l.removeIf(p -> p.discount() == 0); break;
            case "coming": l.removeIf(p -> !p.coming); break;
            case "hot-selling":
                l.removeIf(p -> p.sold_count == 0);
                l.sort(Comparator.comparingInt((Store.Product p) -> -p.sold_count));
                break;
            case "category": {
                String id = f.getOrDefault("chalid_id", "").isEmpty() ? f.getOrDefault("parent_id", "") : f.get("chalid_id");
                Store.Category c = s.category(Store.num(id));
                if (c == null) return m("status", "false", "msg", "Category not found", "product", new ArrayList<>());
                Set<Integer> ids = new LinkedHashSet<>(Arrays.asList(c.id));
                children(c.id).forEach(k -> ids.add(k.id));
                l.removeIf(p -> !ids.contains(p.category_id));
                break;
            }
            case "search": {
                String q = f.getOrDefault("searchVal", "").trim().toLowerCase();
                l.removeIf(p -> {
                    Store.Category c = s.category(p.category_id);
                    return !(p.name + "\n" + p.code + "\n" + p.brand + "\n" + p.fabric + "\n" + (c == null ? "" : c.name)).toLowerCase().contains(q);
                });
                break;
            }
            default: return m("status", "false", "msg", "Unknown TYPE " + type, "product", new ArrayList<>());
        }
        Map<String, Object> filter = filter(l);
        Set<String> brand = list(f.get("brand")), fabric = list(f.get("fabric"));
        int lo = Store.num(f.getOrDefault("start_price", "")), hi = Store.num(f.getOrDefault("end_price", ""));
        l.removeIf(p -> !brand.isEmpty() && !brand.contains(p.brand.toLowerCase()) || !fabric.isEmpty() && !fabric.contains(p.fabric.toLowerCase())
                || lo >= 0 && hi >= 0 && (p.perPiece() < lo || p.perPiece() > hi));
        switch (f.getOrDefault("order", "")) {
            case "1": l.sort(Comparator.comparingInt(Store.Product::perPiece)); break;
            case "2": l.sort(Comparator.comparingInt(p -> -p.perPiece())); break;
            case "3": l.sort(Comparator.comparing((Store.Product p) -> p.created).thenComparing(p -> p.id).reversed()); break;
            case "4": l.sort(Comparator.comparingInt(p -> -p.discount())); break;
            case "5": l.sort(Comparator.comparingInt(p -> -p.sold_count)); break;
        }
        int start = Math.max(0, Store.num(f.getOrDefault("start", "0")));
        List<Store.Product> page = l.subList(Math.min(start, l.size()), Math.min(start + PAGE, l.size()));
        return m("status", "true", "msg", "SuccessFully", "pageFlg", start + PAGE < l.size() ? "1" : "0", "start", "" + (start + page.size()),
                "currency", "INR", "str", "", "Filter", filter, "product", page.stream().map(p -> m("ID", "" + p.id, "label", p.label(),
                        "mainPrice", p.main_price == 0 ? "" : "" + p.main_price, "salePrice", "" + p.sale_price, "image", p.image(),
                        "descount", "" + p.discount(), "perPiecePrice", p.perPiece(), "catalog_piece", "" + p.catalog_piece, "catName", p.name,
                        "line1", m("NAME", "MOQ", "VALUE", p.moq + " Set"), "line2", m("NAME", "Fabric", "VALUE", p.fabric),
                        "line3", m("NAME", "Weight", "VALUE", p.weight + " KG"), "line4", m("NAME", "Type", "VALUE", p.type))).collect(Collectors.toList()));
    }

    /** price range and distinct brands/fabrics of the result before the refinements */
    static Map<String, Object> filter(List<Store.Product> l) {
        List<Object> sort = new ArrayList<>();
        for (int i = 0; i < SORTS.length; i++) sort.add(m("NAME", SORTS[i], "VALUE", i + 1));
        return m("priceStart", "" + l.stream().mapToInt(Store.Product::perPiece).min().orElse(0),
                "priceEnd", "" + l.stream().mapToInt(Store.Product::perPiece).max().orElse(0),
                "fabric", l.stream().map(p -> p.fabric).distinct().map(x -> m("NAME", x)).collect(Collectors.toList()),
                "brand", l.stream().map(p -> p.brand).distinct().map(x -> m("NAME", x)).collect(Collectors.toList()), "sort", sort);
    }

    static String productId(Map<String, String> f) {
        for (String k : new String[]{"ID", "product_id", "ProductID", "Product_id", "id"}) if (f.get(k) != null) return f.get(k).trim();
        return "";
    }

    static Object single(Map<String, String> f) {
        Store.Product p = s.product(productId(f));
        if (p == null) return m("status", "false", "msg", "Product not found", "product_master", m());
        int user = Store.num(f.getOrDefault("LoginID", ""));
        List<Object> related = new ArrayList<>();
        for (Store.Product r : active())
            if (r.id != p.id && related.size() < 4 && root(r.category_id) == root(p.category_id)) {
                Store.Category rc = s.category(r.category_id);
                related.add(m("id", related.size() + 1, "product_id", "" + r.id, "category_id", "" + r.category_id, "image", r.image(),
                        "product", m("id", r.id, "product", r.name, "slug", r.slug(), "catalog_piece", "" + r.catalog_piece, "description", r.info,
                                "price", r.sale_price, "stock", r.stock, "off", "" + r.discount(), "status", r.status, "assorted", 0,
                                "product_attributes", Arrays.asList(attr(1, r, "Fabric", r.fabric), attr(2, r, "Brand", r.brand), attr(3, r, "Type", r.type))),
                        "category", m("id", rc.id, "name", rc.name)));
            }
        Store.StitchCategory sc = s.stitching.stream().filter(x -> x.id == p.stitching_category_id).findFirst().orElse(new Store.StitchCategory());
        return m("status", "true", "msg", "SuccessFully", "product_master", m("ID", "" + p.id, "name", p.name, "brand", p.brand,
                "fullCatalougeMainPrice", "" + p.main_price, "fullCatalougeSalePrice", "" + p.sale_price, "savePrice", "" + Math.max(0, p.main_price - p.sale_price),
                "pieceMainPrice", "" + Math.round((float) p.main_price / p.catalog_piece), "pieceSalePrice", "" + p.perPiece(), "discount", "" + p.discount(),
                "code", p.code, "type", p.type, "fabric", p.fabric, "stitch", p.stitch, "specification", p.specification, "moq", p.moq, "gst", p.gst_rate,
                "info", p.info, "size", p.sizes, "label", p.labelCode(), "weight", p.weight, "totalDesign", "" + p.catalog_piece, "comingDate", p.coming_date,
                "pdf", "", "front_img", p.image(), "isLike", "" + s.wishlist.stream().anyMatch(w -> w.user_id == user && w.product_id == p.id),
                "images", (p.images.isEmpty() ? Arrays.asList("p" + p.id) : p.images).stream().map(x -> m("PATH", url("static/" + x + ".png"))).collect(Collectors.toList()),
                "related", related,
                "stitching", m("id", sc.id, "category_id", sc.id, "product_id", p.id, "category", sc)));
    }

    static int root(int category) {
        Store.Category c = s.category(category);
        return c == null || c.parent_id == 0 ? category : c.parent_id;
    }

    static Object attr(int id, Store.Product p, String name, String value) {
        return m("id", id, "product_id", p.id, "filter_data_id", "", "attribute_name", name, "attribute_value", value, "created_date", p.created, "updated_date", "");
    }

    static Object addVisit(Map<String, String> f) {
        Store.User u = s.user(f.getOrDefault("user_id", ""));
        Store.Product p = s.product(f.getOrDefault("product_id", ""));
        if (u == null || p == null) return m("msg", u == null ? "Please login" : "Product not found", "data", m("product_id", "", "user_id", ""));
        Store.Visit v = new Store.Visit();
        v.id = s.next();
        v.user_id = u.id;
        v.product_id = p.id;
        v.created = Store.now("yyyy-MM-dd'T'HH:mm:ssXXX");
        s.visits.add(v);
        return m("msg", "SuccessFully", "data", m("product_id", "" + p.id, "user_id", "" + u.id));
    }

    static Object listVisit(Map<String, String> f) {
        Store.User u = s.user(f.getOrDefault("user_id", ""));
        if (u == null) return m("msg", "Please login", "visit", new ArrayList<>());
        List<Object> l = new ArrayList<>();
        for (int i = s.visits.size() - 1; i >= 0; i--) {
            Store.Visit v = s.visits.get(i);
            Store.Product p = s.products.stream().filter(x -> x.id == v.product_id).findFirst().orElse(null);
            if (v.user_id != u.id || p == null) continue;
            l.add(m("id", v.id, "user_id", v.user_id, "product_id", p.id, "ip", "", "slug", p.slug(), "name", p.name, "thumbnail", p.image(),
                    "weight", p.weight, "gst_rate", p.gst_rate, "price", p.sale_price, "avg_price", p.perPiece(), "discount", "" + p.discount(),
                    "moq", p.moq, "brand", p.brand, "fabric", p.fabric, "catalog_piece", "" + p.catalog_piece, "product_description", p.info,
                    "created", v.created, "product", m("id", p.id, "status", p.status)));
        }
        return m("msg", "SuccessFully", "visit", l);
    }
}
