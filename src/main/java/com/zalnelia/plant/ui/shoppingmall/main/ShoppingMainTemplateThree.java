/*
 * Shows one shopping section as a title above a single banner picture, and a tap on the picture
 * runs the banner's action. init inflates the layout into this view, binds the title and picture
 * fields and gives the picture its size hint once. bindData then fills them from the first banner
 * in the data and can be called again to rebind.
 */
package com.zalnelia.plant.ui.shoppingmall.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnelia.android.framework.image.BqImage;
import com.zalnelia.android.framework.image.BqImageView;
import com.zalnelia.plant.R;
import com.zalnelia.plant.base.manager.ActionManager;
import com.zalnelia.plant.base.util.Utils;
import com.zalnelia.plant.data.ImageBean;
import com.zalnelia.plant.data.category.Banner;
import com.zalnelia.plant.data.shopping.ShoppingData;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class ShoppingMainTemplateThree extends LinearLayout {
    private Context context;

    @BindView(R.id.tv_title_main)
    TextView tvTitleMain;
    @BindView(R.id.v_pic)
    BqImageView vPic;

    public ShoppingMainTemplateThree(Context context) {
        super(context);
        init(context);
    }

    public ShoppingMainTemplateThree(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ShoppingMainTemplateThree(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        inflate(this.context, R.layout.shopping_mall_main_template_three, this);
        setOrientation(VERTICAL);
        ButterKnife.bind(this, this);
        // Set once here rather than on each bind, because the same picture view persists across
        // binds.
        vPic.suggestResize(BqImage.c.a, BqImage.c.b);
    }

    public void bindData(ShoppingData data) {
        tvTitleMain.setText(data.getTitle());
        // Only the first banner is used; any others in the list are ignored.
        final Banner banner = data.getBanners().get(0);
        // With a null first banner the method returns after setting the title, so the picture and
        // its listener keep whatever an earlier bind gave them.
        if(banner == null){
            return;
        }
        ImageBean imageBean = banner.getImage();
        vPic.load(Utils.resetUrlWidth(imageBean == null ? "" : imageBean.getUrl(), BqImage.c.a, 80));
        // The final banner is captured, so a tap runs the action of the banner bound most
        // recently.
        vPic.setOnClickListener(new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                ActionManager.startAction(banner);
            }
        });
    }
}
