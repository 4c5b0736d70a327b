/*
 * Checks each Result's status: zero lets it through, 1 throws an ApiException with the server's
 * message, and any other value throws one with no message, each with the Result attached. A
 * successful result also shows a toast when offline and calls App before it is returned.
 */
package com.zalnelia.plant.api.helper;

import com.zalnelia.plant.App;
import com.zalnelia.plant.R;
import com.zalnelia.plant.api.ApiException;
import com.zalnelia.plant.base.util.TaskUtil;
import com.utils.ToastUtil;

import rx.functions.Func1;

public class ResultFunc<T> implements Func1<Result<T>, Result<T>> {

    @Override
    public Result<T> call(final Result<T> result) {
        int status = result.getStatus();
        if (status != 0) {
            ApiException apiException;
            if(status == 1){
                apiException = new ApiException(result.getMessage());
            }else{
                apiException = new ApiException(ApiException.ERROR_NO_MESSAGE);
            }
            apiException.setResult(result);
            throw apiException;
        }
        if(!App.isNetworkAvailable()){
            // This runs on the io thread, ahead of observeOn in ApiHelper, so the toast is posted
            // to the UI thread.
            TaskUtil.postOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.toast(App.getInstance().getApplicationContext(), R.string.empty_network);
                }
            });
        }

        App.getInstance().executeRequestno();

        return result;
    }
}
