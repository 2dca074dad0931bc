// Stand-in for the app's web service (stubs/server, run by the tests): Checkout: charges, card transactions, orders, single payments.
package server;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import static server.StandInServer.GSON;
import static server.StandInServer.m;
import static server.StandInServer.on;
import static server.Store.s;

/** Checkout: charges, card transactions, orders, single payments. */
class Orders {
    static final String DATE = "yyyy-MM-dd'T'HH:mm:ssZ";

    static void init() {
        on("api/shippingDetails", f -> s.shippingDetails);
        on("api/ListAll#GET TRASECTION ID", Orders::transaction);
        on("api/SubmitAllForm#PAYMENT", Orders::payment);
        on("api/Checkout", Orders::checkout);
        on("api/ListAll#MY ORDERS", Orders::myOrders);
        on("api/payOnline", Orders::payOnline);
        on("api/SavePayOnline", Orders::savePayOnline);
    }

    static double amount(String v) {
        try { return Double.parseDouble(v.trim().replace(',', '.')); } catch (RuntimeException e) { return -1; }
    }

    static String money(double v) { return String.format(Locale.ROOT, "%.2f", v); }

    static Txn txn(String no) {
        return s.txns.stream().filter(t -> t.order_no.equals(no)).findFirst().orElse(null);
    }

    static Object transaction(Map<String, String> f) {
        double a = amount(f.getOrDefault("sesion_amount", ""));
        if (a <= 0) return m("status", "false", "msg", "Invalid amount", "data", List.of());
        Txn t = new Txn();
        t.order_no = "TX" + s.next();
        t.amount = money(a);
        s.txns.add(t);
        return m("status", "true", "msg", "SuccessFully", "data", List.of(m("ORDER_NO", t.order_no, "ORDERNO", t.order_no)));
    }

    /** PayU reported the card payment: TRA_TYPE ACCEPT marks the transaction paid */
    static Object payment(Map<String, String> f) {
        Txn t = txn(f.getOrDefault("ORDER_NO", ""));
        Store.User u = s.user(f.getOrDefault("LoginID", ""));
        if (t == null) return m("status", "false", "msg", "Unknown transaction");
        if (u == null) return m("status", "false", "msg", "Please login");
        if (!"ACCEPT".equals(f.get("TRA_TYPE"))) return m("status", "false", "msg", "Payment not accepted");
        t.paid = true;
        t.user_id = u.id;
        t.products = f.getOrDefault("Pro_id_list", "");
        return m("status", "true", "msg", "Payment received for " + t.order_no);
    }

    static Object refuse(String why) {
        return m("status", "false", "msg", "Order not placed", "mailstatus", "false", "mailmsg", why, "orderSummury", "");
    }

    static Object checkout(Map<String, String> f) {
        Store.User u = s.user(f.getOrDefault("c_l_id", ""));
        if (u == null) return refuse("Please login to place an order");
        String pay = f.getOrDefault("payType", "");
        if (!List.of("COD", "MENUAL", "CARD").contains(pay)) return refuse("Please select a payment type");
        List<Map<String, String>> lines;
        try {
            lines = GSON.fromJson(f.getOrDefault("productDetails", ""), new TypeToken<List<Map<String, String>>>() {}.getType());
        } catch (RuntimeException e) {
            lines = null;
        }
        if (lines == null || lines.isEmpty()) return refuse("Your cart is empty");
        Order o = new Order();
        String no = f.getOrDefault("order_no", "000");
        if (no.equals("000")) {
            if (pay.equals("CARD")) return refuse("Card payment has no transaction");
            o.status = "1";
            no = "" + s.next();
        } else {
            Txn t = txn(no);
            if (t == null) return refuse("Unknown transaction " + no);
            if (s.orders.stream().anyMatch(x -> x.order_no.equals(t.order_no))) return refuse("Order " + t.order_no + " is already placed");
            o.status = t.paid ? "1" : "9";
        }
        for (Map<String, String> l : lines) {
            Store.Product p = s.product(l.get("P_ID"));
            if (p == null) return refuse("Product " + l.get("P_ID") + " is not available");
            Item i = new Item();
            i.product_id = p.id;
            i.price = l.getOrDefault("SALE_AMT_TOTAL", "" + p.sale_price);
            i.quantity = l.getOrDefault("QTY", "1");
            i.size = l.getOrDefault("SIZE", "");
            i.stitch = l.getOrDefault("STITCHAMT", "0");
            o.items.add(i);
        }
        o.order_no = no;
        o.user_id = u.id;
        o.created = o.updated = Store.now(DATE);
        o.pay_type = pay;
        o.shipp_type = f.getOrDefault("shippType", "");
        o.a_id = f.getOrDefault("a_id", "");
        o.gst_no = f.getOrDefault("Gst_no", "");
        o.ship = f.getOrDefault("shippDetails", "");
        o.total = money(amount(f.getOrDefault("GrandTotal", "0")));
        o.shipp = money(amount(f.getOrDefault("shipp_charges", "0")));
        o.gst = money(amount(f.getOrDefault("Gst_amt", "0")));
        o.cod = money(amount(f.getOrDefault("COD_charges", "0")));
        o.pay_charges = money(amount(f.getOrDefault("pay_charges", "0")));
        s.orders.add(o);
        s.carts.removeIf(c -> c.user_id == u.id);
        return m("status", "true", "msg", "Order placed successfully. Order No " + no, "mailstatus", "true",
                "mailmsg", "Order mail sent to " + u.email_id, "orderSummury", "<html><body>Order No " + no + ", total " + o.total + "</body></html>");
    }

    static Object myOrders(Map<String, String> f) {
        Store.User u = s.user(f.getOrDefault("LoginID", ""));
        if (u == null) return m("status", "false", "msg", "Please login", "data", List.of());
        List<Object> data = new ArrayList<>();
        for (int k = s.orders.size() - 1; k >= 0; k--) {
            Order o = s.orders.get(k);
            if (o.user_id != u.id) continue;
            Store.Reference r = s.references.stream().filter(x -> x.id.equals(o.a_id)).findFirst().orElse(new Store.Reference());
            double stitch = o.items.stream().mapToDouble(i -> amount(i.stitch) * amount(i.quantity)).sum();
            data.add(m("orderNo", o.order_no, "orderDate", o.created, "orderDateTime", o.updated, "orderTotal", o.total,
                    "orderShipp", o.shipp, "GST_AMT", o.gst, "orderStatus", o.status, "delivery_method", o.pay_type,
                    "stitchAmt", charge(stitch), "orderCod", charge(amount(o.cod)), "payCharges", charge(amount(o.pay_charges)),
                    "agent_details", m("agent_name", r.name, "cont_no", r.cont_no, "address", r.address, "contry", r.country, "state", r.state),
                    "product", o.items.stream().map(i -> {
                        Store.Product p = s.products.stream().filter(x -> x.id == i.product_id).findFirst().get();
                        return m("name", p.name, "price", i.price, "quantity", i.quantity, "size", i.size, "image", p.image());
                    })
                            .collect(Collectors.toList())));
        }
        return m("status", "true", "msg", "SuccessFully", "data", data);
    }

    static Object charge(double v) { return m("status", "" + (v > 0), "value", money(v)); }

    /** a single payment: the payable amount is the estimate plus the gateway's percentage */
    @SuppressWarnings("unchecked")
    static Object payOnline(Map<String, String> f) {
        for (String k : new String[]{"name", "email", "contact"})
            if (f.getOrDefault(k, "").trim().isEmpty()) return m("msg", "Please fill in " + k);
        double a = amount(f.getOrDefault("estimate_amount", ""));
        if (a <= 0) return m("msg", "Please enter a valid amount");
        Map<String, Map<String, String>> pay = (Map<String, Map<String, String>>) s.shippingDetails.get("payment");
        Payment p = new Payment();
        p.id = s.next();
        p.transcation_id = "SP" + p.id;
        p.name = f.get("name").trim();
        p.email = f.get("email").trim();
        p.contact = f.get("contact").trim();
        p.estimate_amount = money(a);
        p.payble_amount = money(a + a * amount(pay.get("payment_gateway").get("value")) / 100);
        s.payments.add(p);
        return m("msg", "SuccessFully", "data", m("id", p.id, "estimate_amount", p.estimate_amount, "payble_amount", p.payble_amount,
                "name", p.name, "email", p.email, "contact", p.contact, "transcation_id", p.transcation_id));
    }

    @SuppressWarnings("unchecked")
    static Object savePayOnline(Map<String, String> f) {
        Payment p = s.payments.stream().filter(x -> x.transcation_id.equals(f.get("mihpayid"))).findFirst().orElse(null);
        if (p == null) return m("msg", "Unknown transaction");
        Map<String, Object> r;
        try {
            r = GSON.fromJson(f.getOrDefault("response", ""), Map.class);
        } catch (RuntimeException e) {
            r = null;
        }
        if (r == null || !"success".equals(r.get("status"))) return m("msg", "Payment not successful");
        p.status = "paid";
        p.response = f.get("response");
        p.mihpayid = r.get("mihpayid") == null ? "" : "" + r.get("mihpayid");
        return m("msg", "SuccessFully", "data", m("paymentrazid", p.mihpayid, "orderid", p.transcation_id));
    }

    public static class Txn {
        public String order_no = "", amount = "", products = "";
        public boolean paid;
        public int user_id;
    }

    public static class Item {
        public int product_id;
        public String price = "", quantity = "", size = "", stitch = "0";
    }

    public static class Order {
        public String order_no = "", created = "", updated = "", status = "1", pay_type = "", shipp_type = "", a_id = "", gst_no = "",
                ship = "", total = "0", shipp = "0", gst = "0", cod = "0", pay_charges = "0";
        public int user_id;
        public List<Item> items = new ArrayList<>();
    }

    public static class Payment {
        public int id;
        public String transcation_id = "", name = "", email = "", contact = "", estimate_amount = "", payble_amount = "", status = "pending",
                response = "", mihpayid = "";
    }
}
