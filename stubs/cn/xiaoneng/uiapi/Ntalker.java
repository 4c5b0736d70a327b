// Stand-in for Xiaoneng's cn.xiaoneng.uiapi.Ntalker (customer-service chat, not served): login does nothing.
package cn.xiaoneng.uiapi;

public class Ntalker {

    private static final Ntalker INSTANCE = new Ntalker();

    public static Ntalker getInstance() {
        return INSTANCE;
    }

    /** Returns 0 (success); there is no chat service to sign in to. */
    public int login(String userId, String userName, int level) {
        return 0;
    }
}
