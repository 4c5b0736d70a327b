/*
 * Fetches mall activities through the shop service's collections call and hands them to the view.
 * The first-page load sends no cursor. The next-page load sends the min id taken from the metadata
 * of the latest response, so the metadata field is the state that links the two calls. Every
 * callback checks view.isActive first, so results that arrive after the fragment is detached are
 * dropped.
 */
package com.zalnelia.plant.ui.shoppingmall.activitys;

import com.zalnelia.plant.api.ApiException;
import com.zalnelia.plant.api.ApiHelper;
import com.zalnelia.plant.api.ApiListenerAdapter;
import com.zalnelia.plant.api.helper.Metadata;
import com.zalnelia.plant.api.helper.Result;
import com.zalnelia.plant.api.service.Api;
import com.zalnelia.plant.data.category.Banner;
import com.facebook.common.internal.Preconditions;

import java.util.List;

public class ShoppingMallActivitysPresenter implements ShoppingMallActivitysContract.Presenter {

  private final ShoppingMallActivitysContract.View view;
  /**
   * The paging cursor; it stays null until a response arrives.
   */
  private Metadata metadata;

  /**
   * Registers itself with the view, so constructing it is enough to wire the screen.
   */
  public ShoppingMallActivitysPresenter(ShoppingMallActivitysFragment view) {
    this.view = Preconditions.checkNotNull(view);
    this.view.setPresenter(this);
  }

  @Override
  public void start() {
  }

  @Override
  public void loadActivityData() {
    // The first-page request passes null for all three arguments.
    ApiHelper.wrap(Api.getInstance().getShopService().collections(null, null, null), new ApiListenerAdapter<List<Banner>>() {
      @Override
      public void onCompleted() {
        super.onCompleted();
        if (!view.isActive()) {
          return;
        }
        view.loadEnd();
      }

      @Override
      public void onError(ApiException e) {
        super.onError(e);
        if (!view.isActive()) {
          return;
        }
        view.loadError(e.getMessage());
      }

      @Override
      public void onNext(Result<List<Banner>> result) {
        super.onNext(result);
        if (!view.isActive()) {
          return;
        }
        // Saving the metadata here resets the cursor to the freshly loaded first page.
        metadata = result.getMetadata();
        view.showActivity(result.getData());
      }
    });
  }

  @Override
  public void loadActivityDataMore() {
    // With no earlier response, an empty string is sent as the last id; otherwise the latest
    // page's min id goes in the second argument.
    String lastId = metadata == null ? "" : metadata.getMinid();
    // The raw listener type makes onNext receive a raw Result, so the data is cast back to
    // List<Banner> below.
    ApiHelper.wrap(Api.getInstance().getShopService().collections(null, lastId, null), new ApiListenerAdapter() {
      @Override
      public void onCompleted() {
        super.onCompleted();
        if (!view.isActive()) {
          return;
        }
        view.loadEnd();
      }

      @Override
      public void onError(ApiException e) {
        super.onError(e);
        if (!view.isActive()) {
          return;
        }
        view.loadError(e.getMessage());
      }

      @Override
      public void onNext(Result result) {
        super.onNext(result);
        if (!view.isActive()) {
          return;
        }
        // The next pull-up then sends this page's min id, so repeated pulls keep advancing the
        // cursor.
        metadata = result.getMetadata();
        view.showActivityMore((List<Banner>) result.getData());
      }
    });
  }
}
