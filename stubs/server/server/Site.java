// Stand-in for the app's web service (stubs/server, run by the tests): Shop settings, pages, devices, countries and shipping, agents, contact forms.
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import static server.StandInServer.m;
import static server.StandInServer.on;
import static server.StandInServer.url;
import static server.Store.s;

/** Shop settings, pages, devices, countries and shipping, agents, contact forms. */
class Site {
    static void init() {
        on("api/Whatsapp", f -> m("status", "true", "msg", "SuccessFully", "data", m("whatsapp", s.whatsapp, "inquiry", s.inquiry)));
        on("api/pages", f -> m("status", "true", "msg", "SuccessFully", "pages", s.pages.stream()
                .map(p -> m("id", p.id, "title", p.title, "link", url("page/" + p.id))).collect(Collectors.toList())));
        on("api/firebaseNotification/RegisterDevice", Site::registerDevice);
        on("api/ListAll#Country", f -> m("status", "true", "msg", "SuccessFully", "data", s.countries.stream().map(c -> {
            Map<String, Object> d = m("id", c.id, "name", c.name);
            d.putAll(c.rates);
            return d;
        }).collect(Collectors.toList())));
        on("api/ListAll#Reference", f -> m("status", "true", "msg", "SuccessFully", "data", s.references.stream()
                .map(r -> m("ID", r.id, "VALUE", r.name)).collect(Collectors.toList())));
        on("api/ShippingRate", Site::shippingRate);
        on("api/SubmitAllForm#Contact", f -> form(f, "Thank you for contacting us, we will reply soon", "name", "email", "phone", "extra_fld"));
        on("api/SubmitAllForm#Catalogue Inquiry", f -> {
            if (s.references.stream().noneMatch(r -> r.id.equals(f.get("a_id")))) return m("status", "false", "msg", "Please select a reference", "insert_id", "");
            if (s.products.stream().noneMatch(p -> p.code.equals(f.get("p_code")))) return m("status", "false", "msg", "Product not found", "insert_id", "");
            return form(f, "Your inquiry has been sent", "name", "phone", "extra_fld");
        });
    }

    static Object registerDevice(Map<String, String> f) {
        String token = f.getOrDefault("token", "").trim();
        if (token.isEmpty() || token.equals("null")) return m("error", true, "message", "Token required");
        Store.User u = s.user(f.getOrDefault("u_id", ""));
        s.devices.removeIf(d -> d.token.equals(token));
        Store.Device d = new Store.Device();
        d.token = token;
        d.u_id = u == null ? "" : "" + u.id;
        d.created = Store.now("yyyy-MM-dd'T'HH:mm:ssXXX");
        s.devices.add(d);
        return m("error", false, "message", "Device registered");
    }

    /** the smallest rate slab (kg) that holds ceil(weight); above the largest slab pro rata */
    static Object shippingRate(Map<String, String> f) {
        Store.Country c = s.countries.stream().filter(x -> x.id.equals(f.get("country_id"))).findFirst().orElse(null);
        if (c == null) return m("msg", "Invalid country");
        double w;
        try { w = Double.parseDouble(f.getOrDefault("weight", "0").trim().replace(',', '.')); } catch (NumberFormatException e) { w = -1; }
        if (w < 0 || Double.isNaN(w)) return m("msg", "Invalid weight");
        TreeMap<Integer, Double> slabs = new TreeMap<>();
        c.rates.forEach((k, v) -> slabs.put(Integer.parseInt(k), Double.parseDouble(v)));
        Map.Entry<Integer, Double> e = slabs.ceilingEntry((int) Math.ceil(w));
        double cost = w == 0 ? 0 : e != null ? e.getValue() : slabs.lastEntry().getValue() / slabs.lastKey() * w;
        return m("cost", Math.round(cost * 100) / 100.0, "msg", "SuccessFully");
    }

    /** stores a submitted form when the required fields are filled in */
    static Object form(Map<String, String> f, String done, String... required) {
        List<String> missing = new ArrayList<>();
        for (String k : required) if (f.getOrDefault(k, "").trim().isEmpty()) missing.add(k);
        if (!missing.isEmpty()) return m("status", "false", "msg", "Please fill in " + String.join(", ", missing), "insert_id", "");
        String email = f.getOrDefault("email", "").trim();
        if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return m("status", "false", "msg", "Please enter a valid email", "insert_id", "");
        Map<String, String> row = new TreeMap<>(f);
        row.remove("SECURITY");
        row.put("id", "" + s.next());
        s.forms.add(row);
        return m("status", "true", "msg", done, "insert_id", row.get("id"));
    }
}
