/*
 * Base for every fragment. onCreateView inflates getLayoutID(), binds views, registers with
 * EventBus when needed, then calls EInit. onDestroyView undoes these steps in reverse: the
 * EDestroy hook, EventBus unregistration, closing the dialog and unbinding. EResetInit,
 * onBackPressed and onBackToTop are empty hooks that the host calls and subclasses override.
 */
package com.zalnelia.plant.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

/**
 * 所有 Fragment 的基类：加载 getLayoutID()，ButterKnife 绑定，再 EInit()。
 * 有 @Subscribe 方法的子类在视图存在期间注册到 EventBus。
 */
public abstract class BaseFragment extends Fragment {
    private View rootView;
    private Unbinder unbinder;
    private ProgressDialog progressDialog;

    public abstract int getLayoutID();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutID(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // EventBus throws when a class has no @Subscribe methods, so only subscribers register;
        // the isRegistered check stops a second registration when the view is created again.
        if (hasSubscriber() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        EInit(savedInstanceState);
        return rootView;
    }

    public void EInit(Bundle savedInstanceState) {
    }

    /**
     * 重新加载数据（切换回本页等情况下由外部调用）
     */
    public void EResetInit() {
    }

    public void EDestroy() {
    }

    /**
     * @return true 表示已处理返回键
     */
    public boolean onBackPressed() {
        return false;
    }

    public void onBackToTop() {
    }

    public View getRootView() {
        return rootView;
    }

    @Override
    public void onDestroyView() {
        EDestroy();
        // Pairs with the registration in onCreateView, so events stop once the view is gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        dialogDismiss();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    public void showToast(int strRes) {
        if (getContext() != null) Toast.makeText(getContext(), strRes, Toast.LENGTH_SHORT).show();
    }

    public void showToast(String str) {
        if (getContext() != null) Toast.makeText(getContext(), str, Toast.LENGTH_SHORT).show();
    }

    public void dialogShow() {
        dialogShow(null);
    }

    public void dialogShow(int strRes) {
        dialogShow(getString(strRes));
    }

    private void dialogShow(String message) {
        // Skipped when the fragment is detached or its activity is closing, because the dialog
        // needs a live window.
        if (getActivity() == null || getActivity().isFinishing()) return;
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.setMessage(message);
        if (!progressDialog.isShowing()) progressDialog.show();
    }

    public void dialogDismiss() {
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
    }

    private boolean hasSubscriber() {
        // Checks the class and each superclass up to, but not including, BaseFragment.
        // getDeclaredMethods also sees private subscriber methods.
        for (Class<?> c = getClass(); c != BaseFragment.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) return true;
            }
        }
        return false;
    }
}
