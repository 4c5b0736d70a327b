// Stand-in for the old WeChat SDK's com.tencent.mm.sdk.modelbase.BaseReq (base of the requests sent to WeChat).
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
