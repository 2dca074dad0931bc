// Stand-in for the app's web service (stubs/server, run by the tests): The server's whole state: data.json read into these fields; endpoints then change them.
package server;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The server's whole state: data.json read into these fields; endpoints then change them. */
public class Store {
    static Store s;

    public String whatsapp = "", inquiry = "";
    public List<Category> categories = new ArrayList<>();
    public List<Product> products = new ArrayList<>();
    public List<StitchCategory> stitching = new ArrayList<>();
    public List<Page> pages = new ArrayList<>();
    public List<Slide> slides = new ArrayList<>();
    public List<Country> countries = new ArrayList<>();
    public List<Reference> references = new ArrayList<>();
    public List<User> users = new ArrayList<>();
    public List<Device> devices = new ArrayList<>();
    public List<Wish> wishlist = new ArrayList<>();
    public List<Visit> visits = new ArrayList<>();
    public List<Map<String, String>> forms = new ArrayList<>();
    public List<Cart.Line> carts = new ArrayList<>();
    public Map<String, List<String>> cod = new LinkedHashMap<>();
    public List<Wallet.Row> wallet = new ArrayList<>(), withdrawals = new ArrayList<>();
    public List<Map<String, String>> banks = new ArrayList<>();
    public String withdrawal = "ON";
    public List<Accounts.Otp> otps = new ArrayList<>();
    public List<Orders.Order> orders = new ArrayList<>();
    public List<Orders.Txn> txns = new ArrayList<>();
    public List<Orders.Payment> payments = new ArrayList<>();
    public Map<String, Object> shippingDetails = new LinkedHashMap<>();
    public int seq = 1000;

    static void load() {
        try (Reader r = Files.newBufferedReader(Paths.get(System.getProperty("stub.dir", "stubs/server"), "data.json"), StandardCharsets.UTF_8)) {
            s = StandInServer.GSON.fromJson(r, Store.class);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    int next() { return ++seq; }

    static String now(String pattern) {
        return OffsetDateTime.now(ZoneOffset.ofHoursMinutes(5, 30)).truncatedTo(ChronoUnit.SECONDS).format(DateTimeFormatter.ofPattern(pattern));
    }

    static int num(String v) {
        try { return Integer.parseInt(v.trim()); } catch (RuntimeException e) { return -1; }
    }

    Product product(String id) {
        for (Product p : products) if (p.status == 1 && String.valueOf(p.id).equals(id)) return p;
        return null;
    }

    /** the user named by LoginID / user_id / u_id; "null" or "" = none */
    User user(String id) {
        for (User u : users) if (String.valueOf(u.id).equals(id)) return u;
        return null;
    }

    Category category(int id) {
        for (Category c : categories) if (c.id == id) return c;
        return null;
    }

    public static class Category {
        public int id, parent_id, status = 1;
        public String name = "";
    }

    public static class Product {
        public int id, category_id, main_price, sale_price, catalog_piece = 1, stock, sold_count, status = 1, stitching_category_id;
        public String name = "", code = "", brand = "", fabric = "", type = "", moq = "1", weight = "0", gst_rate = "5",
                sizes = "", info = "", specification = "", stitch = "", coming_date = "", created = "";
        public boolean coming, same_day;
        public List<String> images = new ArrayList<>();

        int discount() { return main_price > sale_price ? Math.round(100f * (main_price - sale_price) / main_price) : 0; }
        int perPiece() { return Math.round((float) sale_price / catalog_piece); }
        String slug() { return name.toLowerCase().replaceAll("[^a-z0-9]+", "-"); }
        String image() { return StandInServer.url("static/" + (images.isEmpty() ? "p" + id : images.get(0)) + ".png"); }
        /** list slug: out-of-stock, comming-soon, sale, ready */
        String label() { return stock == 0 ? "out-of-stock" : coming ? "comming-soon" : discount() > 0 ? "sale" : "ready"; }
        /** AppHelper.getProductLabel code: 0 out of stock, 1 ready, 2 coming, 3 sale, 4 same day ship */
        String labelCode() { return stock == 0 ? "0" : coming ? "2" : discount() > 0 ? "3" : same_day ? "4" : "1"; }
    }

    public static class StitchCategory {
        public int id;
        public String name = "";
        public List<StitchOption> stitching_options = new ArrayList<>();
    }

    public static class StitchOption {
        public int id, category_id, price, is_default, parent_id;
        public String field_label = "", description = "", parent_label = "", custome_stitching = "0";
        public List<Map<String, Object>> stitching_option_childrens = new ArrayList<>();
    }

    public static class Page {
        public int id;
        public String title = "", body = "";
    }

    public static class Slide {
        public String image = "", link_type = "", link_id = "";
    }

    public static class Country {
        public String id = "", name = "";
        public Map<String, String> rates = new LinkedHashMap<>();
    }

    public static class Reference {
        public String id = "", name = "", cont_no = "", address = "", country = "", state = "";
    }

    public static class User {
        public int id;
        public String f_name = "", l_name = "", email_id = "", pwd = "", contact_no = "", address = "", city = "", state = "",
                country = "", zipcode = "", reference_code = "", reference_id = "", login_with = "";
    }

    public static class Device {
        public String token = "", u_id = "", created = "";
    }

    public static class Wish {
        public int id, user_id, product_id;
    }

    public static class Visit {
        public int id, user_id, product_id;
        public String created = "";
    }
}
