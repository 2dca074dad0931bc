// Stand-in for the app's web service (stubs/server, run by the tests): The wallet: transactions, withdrawal requests and bank details per user.
package server;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import static server.StandInServer.m;
import static server.StandInServer.on;
import static server.StandInServer.url;
import static server.Store.s;

/** The wallet: transactions, withdrawal requests and bank details per user. */
class Wallet {
    static final String[] BANK = {"bank_name", "branch", "ifsc_code", "account_name", "account_type", "account_number"};

    /** a wallet transaction or a withdrawal request; status C/P/X; seed rows give their age in days, new rows their date */
    public static class Row {
        public int id, c_l_id, amount, ago;
        public String type_key = "", description = "", credit_debit = "", status = "P", created = "";

        LocalDate date() { return created.isEmpty() ? today().minusDays(ago) : LocalDate.parse(created); }
    }

    static void init() {
        on("api/ListAll#Wallet-History", f -> list(f, s.wallet, r -> m("table_id", "" + r.id, "wallet_id", "W" + r.id, "type_key", r.type_key,
                "description", r.description, "credit_debit", r.credit_debit, "amount", "" + r.amount, "status", text(r.status),
                "create_date", shown(r), "remote_ip", "", "c_l_id", "" + r.c_l_id)));
        on("api/ListAll#Withdrawal-Request-History", f -> list(f, s.withdrawals, r -> m("withdrawal_request_id", "" + r.id,
                "c_l_id", "" + r.c_l_id, "amount", "" + r.amount, "status", text(r.status), "create_date", shown(r))));
        on("api/ListAll#Bank-Details", f -> {
            Store.User u = s.user(f.getOrDefault("LoginID", ""));
            if (u == null) return m("status", "false", "msg", "Please login", "data", new ArrayList<>());
            Map<String, String> b = bank(u.id);
            if (b == null) {
                b = new LinkedHashMap<>();
                b.put("c_l_id", "" + u.id);
                for (String k : BANK) b.put(k, "");
            }
            return m("status", "true", "msg", "SuccessFully", "data", List.of(b));
        });
        on("api/SubmitAllForm#BANK-CHANGE", Wallet::bankChange);
        on("api/SubmitAllForm#WITHDRAWAL-REQUEST", Wallet::withdraw);
    }

    static LocalDate today() { return LocalDate.parse(Store.now("yyyy-MM-dd")); }

    static String shown(Row r) { return r.date().format(DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH)); }

    static String text(String status) { return status.equals("C") ? "Complete" : status.equals("P") ? "Pending" : "Cancel"; }

    /** completed credits less completed and pending debits */
    static int balance(int user) {
        int b = 0;
        for (Row r : s.wallet)
            if (r.c_l_id == user) b += r.credit_debit.equals("credit") ? (r.status.equals("C") ? r.amount : 0) : (r.status.equals("X") ? 0 : -r.amount);
        return b;
    }

    static Map<String, String> bank(int user) {
        for (Map<String, String> b : s.banks) if (b.get("c_l_id").equals("" + user)) return b;
        return null;
    }

    /** limit 1 = last 10 rows, 2..6 = last 7 days, 15 days, 3, 6, 12 months; status "" or C/P/X */
    static Object list(Map<String, String> f, List<Row> rows, Function<Row, Object> shape) {
        Store.User u = s.user(f.getOrDefault("LoginID", ""));
        if (u == null) return m("status", "false", "request", s.withdrawal, "msg", "Please login", "balance", 0, "data", new ArrayList<>());
        int limit = Store.num(f.getOrDefault("limit", "1"));
        String status = f.getOrDefault("status", "");
        LocalDate t = today(), from = limit == 2 ? t.minusDays(7) : limit == 3 ? t.minusDays(15)
                : limit >= 4 && limit <= 6 ? t.minusMonths(new int[]{3, 6, 12}[limit - 4]) : LocalDate.MIN;
        List<Object> data = rows.stream().filter(r -> r.c_l_id == u.id && (status.isEmpty() || r.status.equals(status)) && !r.date().isBefore(from))
                .sorted(Comparator.comparing(Row::date).thenComparing(r -> r.id).reversed())
                .limit(from == LocalDate.MIN ? 10 : Long.MAX_VALUE).map(shape).collect(Collectors.toList());
        return m("status", "true", "request", s.withdrawal, "msg", "SuccessFully", "balance", balance(u.id), "data", data);
    }

    static Object bankChange(Map<String, String> f) {
        Store.User u = s.user(f.getOrDefault("LoginID", ""));
        if (u == null) return m("status", "false", "msg", "Please login", "data", new ArrayList<>());
        List<String> missing = new ArrayList<>();
        for (String k : BANK) if (f.getOrDefault(k, "").trim().isEmpty()) missing.add(k);
        if (!missing.isEmpty()) return m("status", "false", "msg", "Please fill in " + String.join(", ", missing), "data", new ArrayList<>());
        Map<String, String> b = bank(u.id);
        if (b == null) s.banks.add(b = new LinkedHashMap<>());
        b.put("c_l_id", "" + u.id);
        for (String k : BANK) b.put(k, f.get(k).trim());
        return m("status", "true", "msg", "Bank details updated", "data", List.of(b));
    }

    /** a request in whole rupees up to the balance; it is kept pending with a pending debit in the wallet */
    static Object withdraw(Map<String, String> f) {
        Store.User u = s.user(f.getOrDefault("LoginID", ""));
        int amount = Store.num(f.getOrDefault("amount", "")), balance = u == null ? 0 : balance(u.id);
        String no = u == null ? "Please login" : !s.withdrawal.equals("ON") ? "Withdrawal requests are closed"
                : bank(u.id) == null ? "Please add your bank details first" : amount <= 0 ? "Please enter a valid amount"
                : amount > balance ? "Amount is more than your wallet balance Rs. " + balance : null;
        if (no != null) return m("status", "false", "request", s.withdrawal, "msg", no, "balance", balance, "data", new ArrayList<>());
        Row w = new Row(), d = new Row();
        w.id = s.next();
        d.id = s.next();
        w.c_l_id = d.c_l_id = u.id;
        w.amount = d.amount = amount;
        w.created = d.created = today().toString();
        d.type_key = "WDR";
        d.description = "Withdrawal request " + w.id;
        d.credit_debit = "debit";
        s.withdrawals.add(w);
        s.wallet.add(d);
        return m("status", "true", "request", s.withdrawal, "msg", "Your withdrawal request of <b>Rs. " + amount
                + "</b> has been submitted. <a href='" + url("page/2") + "'>Terms</a>", "balance", balance - amount, "data", new ArrayList<>());
    }
}
