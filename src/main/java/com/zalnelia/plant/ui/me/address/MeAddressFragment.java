/*
 * Shows the user's saved shipping addresses in a pull-to-refresh list, with a bottom-sheet form
 * for adding or editing one and a second bottom sheet holding a three-level province, city and
 * area picker. Each user action goes to the presenter, and its callbacks come back through the
 * MeAddressContract.View methods here: showAddressData fills the list, showCityData builds the
 * picker and then opens the form through showAddress, and showStatusSuccess reloads the list. The
 * form fields, the picker and the two sheets are created when first needed and then reused. The
 * fields cityId, editMode, addressId and editingAddress carry an edit from the list click to the
 * save button. When the fragment is opened with should_back set, tapping an address hands it back
 * to the calling activity as its result.
 */
package com.zalnelia.plant.ui.me.address;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseFragment;
import com.zalnelia.plant.base.util.AnimationHelper;
import com.zalnelia.plant.base.util.ListUtil;
import com.zalnelia.plant.base.util.Utils;
import com.zalnelia.plant.data.shopping.AddressBean;
import com.zalnelia.plant.data.shopping.ShoppingAddress;
import com.zalnelia.plant.data.shopping.ShoppingCity;
import com.zalnelia.plant.data.shopping.ShoppingProvince;
import com.zalnelia.plant.data.shopping.ShoppingRegion;
import com.zalnelia.plant.data.shopping.request.RequestAddressEdit;
import com.zalnelia.plant.widgets.empty.EmptyBaseView;
import com.zalnelia.plant.widgets.listview.DividerItemDecoration;
import com.zalnelia.plant.widgets.listview.PullToRefreshRecyclerView;
import com.zalnelia.plant.widgets.mview.BottomView;
import com.facebook.common.internal.Preconditions;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.handmark.pulltorefresh.PullToRefreshBase;
import com.utils.KeyBoardUtils;
import com.utils.StringUtils;
import com.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MeAddressFragment extends BaseFragment implements MeAddressContract.View {

    @BindView(R.id.pull_refresh_recycler)
    PullToRefreshRecyclerView pullRefreshRecycler;

    @BindView(R.id.v_empty)
    EmptyBaseView vEmpty;

    private MeAddressContract.Presenter presenter;

    /**
     * Placeholder shown in regionText while no area is chosen; the save button treats this exact
     * text as "no region", and the form reset puts it back.
     */
    @BindString(R.string.address_hint_select)
    String addressHint;

    /**
     * Form sheet, built by the first showAddress call together with the EditText and TextView
     * fields below, which stay null until then.
     */
    private BottomView addressBottomView;
    private BottomView regionBottomView;
    private OptionsPickerView cityPicker;

    private EditText nameEdit;
    private EditText phoneEdit;
    private TextView regionText;
    private EditText addressEdit;
    private EditText postcodeEdit;

    /**
     * Id sent as the address's city on save: set from the edited address's region, then replaced
     * by the id of the deepest level picked in the picker.
     */
    private String cityId;
    /**
     * Chooses between editAddressData and addAddressData on save; the edit click sets it to true.
     */
    private boolean editMode;
    private String addressId;
    private MeAddressAdapter adapter;
    /**
     * Address waiting to be copied into the form; set by the edit click and cleared by showAddress
     * once fillForm has used it, so later showAddress calls open the form without refilling it.
     */
    private ShoppingAddress editingAddress; // 编辑对象


    public MeAddressFragment() {
    }

    /**
     * The "should_back" argument decides whether tapping an address returns it to the calling
     * activity and closes it; onItemClick reads the arguments without a null check, so the
     * fragment needs to be created through this method.
     */
    public static MeAddressFragment newInstance(boolean shouldBack) {
        MeAddressFragment mMeAddressFragment = new MeAddressFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("should_back", shouldBack);
        mMeAddressFragment.setArguments(bundle);
        return mMeAddressFragment;
    }

    public boolean isEdit() {
        return editMode;
    }

    public void setEdit(boolean edit) {
        editMode = edit;
    }

    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);
        // The presenter's constructor calls setPresenter back, so the presenter field is set once
        // this line returns and the listeners below can use it.
        new MeAddressPresenter(this);
        // recycler 初始化
        final RecyclerView refreshableView = (RecyclerView) pullRefreshRecycler.getRefreshableView();
        refreshableView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Only pulling down does anything: it reloads the full address list, while pulling up is
        // ignored.
        pullRefreshRecycler.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                presenter.loadAddressData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {

            }
        });
        adapter = new MeAddressAdapter();
        refreshableView.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
        refreshableView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MeAddressAdapter.IOnItemClickListener() {
            @Override
            public void onDeleteClick(final String addressId) {
                presenter.deleteAddressData(addressId);
            }

            @Override
            public void onEditClick(final ShoppingAddress address) {
                editingAddress = address;
                editMode = true;
                cityId = address.getCity().getId();
                addressId = address.getId();
                presenter.loadCityData(); // 始终获取最新城市列表
            }

            @Override
            public void onDefaultClick(final String addressId) {
                presenter.defaultAddressData(addressId);
            }

            // Only in should_back mode does a tap act: the tapped address becomes the activity's
            // RESULT_OK data under "value" and the activity finishes; otherwise the tap does
            // nothing.
            @Override
            public void onItemClick(ShoppingAddress address) {
                if (getArguments().getBoolean("should_back")) {
                    setResultData(address, null);
                    getActivity().finish();
                }
            }
        });
        Utils.refReshing(this, pullRefreshRecycler);
    }

    /**
     * Copies an address into the form and shows its region as "province city area", found by
     * walking up two parent links from the address's region; this is the same space-joined shape
     * the picker writes. It also asks for city data again, which on success comes back through
     * showCityData and showAddress. The form views must already exist, and showAddress builds them
     * before calling this.
     */
    private void fillForm(final ShoppingAddress address) {
        presenter.loadCityData(); // 填充地址之前,加载城市数据
        nameEdit.setText(address.getName());
        phoneEdit.setText(address.getTelephone());
        postcodeEdit.setText(address.getPostcode());
        addressEdit.setText(address.getAddress());

        ShoppingRegion region = address.getCity();
        // A null region leaves regionText unchanged.
        if (region != null) {
            String province = region.getParent().getParent().getName();
            String city = region.getParent().getName();
            String area = region.getName();
            regionText.setText(province + " " + city + " " + area);
            regionText.setTextColor(getResources().getColor(R.color.black));
        }
    }

    @Override
    public void setPresenter(MeAddressContract.Presenter presenter) {
        // Throws NullPointerException on a null presenter, so the error shows at construction
        // rather than at the first user action.
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public void showProgress() {

    }

    /**
     * Called by the presenter when any request completes: it stops the refresh spinner and shows
     * the empty view only when the adapter holds no items, e.g. 0 items shows it, 1 or more hides
     * it.
     */
    @Override
    public void hideProgress() {
        pullRefreshRecycler.onRefreshComplete();
        vEmpty.setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showStatusSuccess(String msg) {
        presenter.loadAddressData(); // 请求成功后，都会进行数据刷新
        showToast(msg);
    }

    @Override
    public void showStatusFailure(String msg) {
        showToast(msg);
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void showAddressData(List<ShoppingAddress> data) {
        adapter.updateItems(data);
        adapter.changeSequence();
    }

    /**
     * Converts the province tree into the three parallel lists the picker needs: provinces[i] is
     * province i, cities[i] holds its cities, and regions[i][j] holds the areas of city j in
     * province i. For example, two provinces with 3 and 1 cities give provinces of size 2, cities
     * of sizes 3 and 1, and regions[0] holding 3 area lists. An empty list only shows a toast, so
     * no picker is built and the form does not open.
     */
    @Override
    public void showCityData(List<ShoppingProvince> data) {
        if (ListUtil.isEmpty(data)) {
            showToast(R.string.no_effective_address);
            return;
        }
        final ArrayList<AddressBean> provinces = new ArrayList<>();
        final ArrayList<ArrayList<AddressBean>> cities = new ArrayList<>();
        final ArrayList<ArrayList<ArrayList<AddressBean>>> regions = new ArrayList<>();
        for (ShoppingProvince province : data) {
            final ArrayList<AddressBean> cityBeans = new ArrayList<>();
            final ArrayList<ArrayList<AddressBean>> areaBeans = new ArrayList<>();
            for (ShoppingCity city : province.getChildren()) {
                cityBeans.add(new AddressBean(city.getId(), city.getName()));
                ArrayList<AddressBean> areas = new ArrayList<>();
                for (ShoppingRegion region : city.getChildren()) {
                    areas.add(new AddressBean(region.getId(), region.getName()));
                }
                areaBeans.add(areas);
            }
            regions.add(areaBeans);
            cities.add(cityBeans);
            provinces.add(new AddressBean(province.getId(), province.getName()));
        }

        // A new picker is built on every call, replacing the previous one together with its
        // listeners.
        cityPicker = new OptionsPickerView(getContext());
        //三级联动效果
        cityPicker.setPicker(provinces, cities, regions, true);
        cityPicker.setTitle(getString(R.string.select_city));
        cityPicker.setCyclic(false, false, false);
        //设置默认选中的三级项目
        cityPicker.setSelectOptions(0, 0, 0);
        //监听确定选择按钮
        cityPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // Builds the region text from the chosen indices, adding each level after a space,
                // and keeps the last level found as the one whose id becomes cityId; picking (1,
                // 0, 2) sets cityId to the id of regions[1][0][2]. The get calls expect the
                // indices to lie inside the lists.
                StringBuilder text = new StringBuilder();
                AddressBean address = null;
                if (ListUtil.isNotEmpty(provinces) && provinces.get(options1) != null) {
                    address = provinces.get(options1);
                    text.append(address.getPickerViewText());
                }
                if (ListUtil.isNotEmpty(cities) && ListUtil.isNotEmpty(cities.get(options1))
                        && cities.get(options1).get(option2) != null) {
                    address = cities.get(options1).get(option2);
                    text.append(" ").append(address.getPickerViewText());
                }
                if (ListUtil.isNotEmpty(regions.get(options1)) && ListUtil.isNotEmpty(regions.get(options1).get(option2))
                        && regions.get(options1).get(option2).get(options3) != null) {
                    address = regions.get(options1).get(option2).get(options3);
                    text.append(" ").append(address.getPickerViewText());
                }
                regionText.setText(text.toString());
                regionText.setTextColor(getResources().getColor(R.color.textcolor_black));
                if (address != null) {
                    cityId = address.getId();
                }
                regionBottomView.dismissBottomView();
            }
        });
        cityPicker.setOnoptionsCancelListener(new OptionsPickerView.OnOptionsCancelListener() {
            @Override
            public void onOptionsCancel() {
                regionBottomView.dismissBottomView();
            }
        });

        // 城市数据返回后，再显示地址编辑界面
        showAddress();
    }

    /**
     * Opens the form sheet. The first call also builds the sheet, looks up its fields, wires the
     * cancel, save and region listeners and requests the address list; later calls reuse all of
     * it, so each listener is attached only once.
     */
    @Override
    public void showAddress() {
        if (addressBottomView == null) {
            presenter.loadAddressData();// 加载原有数据

            addressBottomView = new BottomView(getContext(), R.style.BottomViewTheme_Defalut, R.layout.shopping_mall_order_address);
            addressBottomView.setAnimation(R.style.BottomToTopAnim);

            nameEdit = (EditText) addressBottomView.getView().findViewById(R.id.et_name);
            phoneEdit = (EditText) addressBottomView.getView().findViewById(R.id.et_phone);
            postcodeEdit = (EditText) addressBottomView.getView().findViewById(R.id.et_postcode);
            addressEdit = (EditText) addressBottomView.getView().findViewById(R.id.et_address);
            regionText = (TextView) addressBottomView.getView().findViewById(R.id.tv_region);

            // Cancel hides the sheet but keeps whatever was typed, so reopening shows the same
            // values; showAddress turns the gray region text black again when it is not the hint.
            addressBottomView.getView().findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    addressBottomView.dismissBottomView();
                    regionText.setTextColor(getResources().getColor(R.color.textcolor_gray));
                }
            });

            addressBottomView.getView().findViewById(R.id.bt_ensure).setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    // Checks the fields in this order and stops at the first failure, shaking that
                    // field and showing a toast: name not blank, phone passing checkMobile, region
                    // neither blank nor the hint, street address not blank. The postcode is sent
                    // as typed, even when empty.
                    VdsAgent.onClick(this, v);
                    final String phone = phoneEdit.getText().toString();
                    final String name = nameEdit.getText().toString();
                    final String region = regionText.getText().toString();
                    final String address = addressEdit.getText().toString();
                    final String postcode = postcodeEdit.getText().toString();

                    if (StringUtils.isBlank(name)) {
                        AnimationHelper.getInstance().viewAnimationQuiver(nameEdit);
                        ToastUtil.toast(getContext(), R.string.shopping_order_name_error);
                    } else if (!StringUtils.checkMobile(phone)) {
                        AnimationHelper.getInstance().viewAnimationQuiver(phoneEdit);
                        ToastUtil.toast(getContext(), R.string.shopping_order_phone_error);
                    } else if (StringUtils.isBlank(region) || regionText.getText().toString().equals(addressHint)) {
                        AnimationHelper.getInstance().viewAnimationQuiver(regionText);
                        ToastUtil.toast(getContext(), R.string.shopping_order_region_error);
                    } else if (StringUtils.isBlank(address)) {
                        AnimationHelper.getInstance().viewAnimationQuiver(addressEdit);
                        ToastUtil.toast(getContext(), R.string.shopping_order_details_error);
                    } else {
                        // This local shadows the addressEdit field, which is why the EditText is
                        // cleared below through MeAddressFragment.this.
                        final RequestAddressEdit addressEdit = new RequestAddressEdit();
                        addressEdit.setCity(cityId);
                        addressEdit.setName(name);
                        addressEdit.setPostcode(postcode);
                        addressEdit.setTelephone(phone);
                        addressEdit.setAddress(address);
                        // The request carries no id of its own; for an edit the id travels
                        // separately as addressId.
                        if (editMode) {
                            presenter.editAddressData(MeAddressFragment.this.addressId, addressEdit);
                        } else {
                            presenter.addAddressData(addressEdit);
                        }
                        //重置地址表单
                        nameEdit.setText(null);
                        phoneEdit.setText(null);
                        regionText.setText(addressHint);
                        regionText.setTextColor(getResources().getColor(R.color.textcolor_gray));
                        MeAddressFragment.this.addressEdit.setText(null);
                        postcodeEdit.setText(null);
                        // The form is reset and closed right after sending, without waiting for
                        // the result, which arrives later as a toast and, on success, a list
                        // reload.
                        addressBottomView.dismissBottomView();

                    }
                }
            });

            regionText.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    // Closes the keyboard before the picker sheet opens so it does not stay over
                    // the picker.
                    KeyBoardUtils.closeKeyboard(getContext());
                    selectAddress();
                }
            });
        }
        // Refilled once per edit click: clearing editingAddress stops the showAddress call reached
        // again through fillForm's loadCityData from overwriting what the user has typed since.
        if (editingAddress != null) {
            fillForm(editingAddress);
            editingAddress = null;
        }
        // Any text other than the hint is shown in black, undoing the gray that the cancel button
        // sets.
        if (!regionText.getText().toString().equals(getContext().getString(R.string.address_hint_select))) {
            regionText.setTextColor(getResources().getColor(R.color.black));
        }

        addressBottomView.showBottomView(true);
    }

    @Override
    public void selectAddress() {
        // Needs cityPicker to exist; showCityData builds it before showAddress wires regionText's
        // click listener. The sheet is created once, around the picker's root view at that moment.
        if (regionBottomView == null) {
            regionBottomView = new BottomView(getContext(), R.style.BottomViewTheme_Defalut, cityPicker.getRootView());
            regionBottomView.setAnimation(R.style.BottomToTopAnim);
        }
        regionBottomView.showBottomView(true);
    }

    @Override
    public void loadCityData() {
        presenter.loadCityData();
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }

    @Override
    public void deleteAddressSuccess(String addressId) {
        setResultData(null, addressId);
    }

    /**
     * Each call replaces the activity's result with RESULT_OK and an intent holding only the parts
     * that are present: "value" for a chosen address and "delete_id" for a non-blank deleted id.
     */
    private void setResultData(ShoppingAddress address, String deleteAddressId) {
        final Bundle bundle = new Bundle();
        if (address != null) {
            bundle.putParcelable("value", address);
        }
        if (StringUtils.isNotBlank(deleteAddressId)) {
            bundle.putString("delete_id", deleteAddressId);
        }
        final Intent intent = new Intent();
        intent.putExtras(bundle);
        getActivity().setResult(Activity.RESULT_OK, intent);
    }

    @Override
    public int getLayoutID() {
        return R.layout.me_address_frag;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

}
