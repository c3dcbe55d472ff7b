// Stands in for the payment gateway: a local replacement on loopback (127.0.0.1), served by
// BackendServer at POST /payment. It answers unpaid unless a test's own code called answerPaid(true),
// and keeps every request it got (requests()).
package backend;

import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.json.JSONObject;

public final class PaymentGateway {
    private static boolean paid;
    private static final List<JSONObject> requests = new ArrayList<>();

    private PaymentGateway() {}

    /** The only way to make the gateway answer paid; reset() sets it back to unpaid. */
    public static synchronized void answerPaid(boolean answer) {
        paid = answer;
    }

    /** The payment requests received so far, oldest first. */
    public static synchronized List<JSONObject> requests() {
        return Collections.unmodifiableList(new ArrayList<>(requests));
    }

    static synchronized void reset() {
        paid = false;
        requests.clear();
    }

    static void handle(HttpExchange ex) throws IOException {
        String body = new String(BackendServer.readAll(ex), StandardCharsets.UTF_8);
        JSONObject reply;
        String order = null;
        try {
            JSONObject req = new JSONObject(body);
            boolean answer;
            synchronized (PaymentGateway.class) {
                requests.add(req);
                answer = paid;
            }
            order = req.optString("OrderNumber");
            reply = new JSONObject().put("Status", true).put("Paid", answer)
                    .put("OrderNumber", req.has("OrderNumber") ? req.get("OrderNumber") : "")
                    .put("Reason", answer ? "" : "Payment not completed.");
            if (!answer) order = null;
        } catch (Exception e) {
            reply = BackendServer.fail("Bad payment request: " + e.getMessage());
        }
        try {
            if (order != null) BackendServer.markPaid(order); // outside this class's lock
        } catch (Exception e) {
            // the booking is unknown or unreadable: the gateway still answers
        }
        BackendServer.send(ex, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
    }
}
