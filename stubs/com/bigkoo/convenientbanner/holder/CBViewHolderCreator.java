// Stand-in for bigkoo ConvenientBanner's holder factory (com.bigkoo.convenientbanner.holder.CBViewHolderCreator), not served.
package com.bigkoo.convenientbanner.holder;

/** Makes a new {@link Holder} for each banner page. */
public interface CBViewHolderCreator<H> {
    H createHolder();
}
