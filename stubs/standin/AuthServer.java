// Stand-in for the sign-in and purchase service, which is not rebuilt here. A non-empty code
// signs in the account of that name: it gets a token and a refresh token that this server
// remembers; a refresh token it gave gets a new token; anything else is refused. Purchase info
// answers unpaid unless a test's own markPaid call says otherwise.
package standin;

import java.io.IOException;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class AuthServer extends StandIn {
    /** Fields of the app's TokenEntity and PurchaseEntity, as Gson reads them. */
    static class Token {
        String token_type = "Bearer";
        String access_token = UUID.randomUUID().toString();
        String refresh_token;
    }

    static class Purchase {
        boolean result;
        String id;
        String product_id;
    }

    private final Map<String, String> accessTokens = new ConcurrentHashMap<>();
    private final Map<String, String> refreshTokens = new ConcurrentHashMap<>();
    private final Set<String> paid = ConcurrentHashMap.newKeySet();

    public AuthServer() throws IOException {
        handle("/token/refresh", r -> {
            String user = refreshTokens.get(String.valueOf(r.params.get("refresh_token")));
            if (user == null) throw new Refused("unknown refresh token");
            return token(user, r.params.get("refresh_token"));
        });
        handle("/token", r -> {
            String code = r.params.get("code");
            if (code == null || code.isEmpty()) throw new Refused("no code");
            String refresh = UUID.randomUUID().toString();
            refreshTokens.put(refresh, code);
            return token(code, refresh);
        });
        handle("/purchase", r -> {
            String auth = r.authorization == null ? "" : r.authorization;
            String user = accessTokens.get(auth.substring(auth.indexOf(' ') + 1));
            if (user == null) throw new Refused("not signed in");
            Purchase purchase = new Purchase();
            purchase.id = user;
            purchase.product_id = r.params.get("product_id");
            purchase.result = paid.contains(user + "/" + purchase.product_id);
            return purchase;
        });
    }

    /** Only a test's own call marks a purchase. */
    public void markPaid(String user, String productId) {
        paid.add(user + "/" + productId);
    }

    private Token token(String user, String refresh) {
        Token token = new Token();
        token.refresh_token = refresh;
        accessTokens.put(token.access_token, user);
        return token;
    }
}
