/*
 * Shows an empty-state message in one text view whose text and drawable come from an EmptyEnum.
 * Every constructor goes through init, which inflates the layout, binds tvEmptyTitle, takes the
 * type from the XML attribute or falls back to NOICON, and renders it at once. Callers can later
 * show another state by passing a different EmptyEnum to emptyView.
 */
package com.zalnelia.plant.widgets.empty;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnelia.plant.R;
import com.zalnelia.plant.base.util.Utils;

public class EmptyBaseView extends RelativeLayout {

    @BindView(R.id.tv_empty_title) TextView tvEmptyTitle;
    /**
     * Type chosen at construction. It stays NOICON unless the XML attribute gives a code, and it
     * becomes null if that code matches no constant.
     */
    private EmptyEnum emptyEnum;

    public EmptyBaseView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public EmptyBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public EmptyBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    public EmptyBaseView(Context context, AttributeSet attrs, int defStyleAttr,
                                                                                    int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // The layout must be inflated and bound before setEmpty runs, because setEmpty writes to
        // tvEmptyTitle.
        inflate(context, R.layout.view_empty, this);
        // view注解绑定
        ButterKnife.bind(this, this);

        emptyEnum = EmptyEnum.NOICON;

        if (attrs != null) {
            // Attributes are looked up with defStyleAttr and a default style resource of 0. Index
            // 0 below is the first attribute of the EmptyBaseView styleable.
            final TypedArray a = context.getTheme()
                                        .obtainStyledAttributes(attrs, R.styleable.EmptyBaseView,
                                                defStyleAttr, 0);

            try {
                if (a.hasValue(0)) {
                    int empty_code = a.getInteger(0, EmptyEnum.NOICON.getCode());
                    emptyEnum = EmptyEnum.getEnumByCode(empty_code);
                }
            } finally {
                // Recycling in finally returns the typed array even if reading it throws.
                a.recycle();
            }
        }
        emptyView();
    }

    /**
     * 空列表、网络异常
     * @param emptyEnum
     */
    public void emptyView(EmptyEnum emptyEnum) {
        // The argument is not stored, so a later call to emptyView() shows the type chosen at
        // construction again.
        setEmpty(emptyEnum);
    }

    /**
     * 空列表、网络异常
     */
    public void emptyView() {
        setEmpty(emptyEnum);
    }

    /**
     * 设置空列表默认显示，空列表类型
     *
     * @param type
     */
    private void setEmpty(EmptyEnum type) {
        // A null type, such as one from an unknown XML code, leaves the current text and drawable
        // unchanged.
        if(type == null){
            return;
        }
        int icon_id = type.getIcon_id();
        int des_id = type.getDes_id();

        String emptyStr = getContext().getString(des_id);
        tvEmptyTitle.setText(emptyStr);

        Utils.setTextViewDrawable(tvEmptyTitle, icon_id, 48);
    }

}
