// Stand-in for Xiaoneng's cn.xiaoneng.uiapi.Ntalker (customer-service chat, not served): login and chat do nothing.
package cn.xiaoneng.uiapi;

import android.content.Context;

public class Ntalker {

    private static final Ntalker INSTANCE = new Ntalker();

    public static Ntalker getInstance() {
        return INSTANCE;
    }

    /** Returns 0 (success); there is no chat service to sign in to. */
    public int login(String userId, String userName, int level) {
        return 0;
    }

    /** Opens the customer-service chat about a product (item id and price may be empty); returns 0, no chat window here. */
    public int startChat(Context context, String itemId, String itemPrice) {
        return 0;
    }
}
