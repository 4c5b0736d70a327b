// Stand-in for the old WeChat SDK's com.tencent.mm.sdk.modelbase.BaseResp (an answer WeChat hands back to the app).
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
    /** 0 done, -1 failed, -2 cancelled by the user. */
    public int errCode;
}
