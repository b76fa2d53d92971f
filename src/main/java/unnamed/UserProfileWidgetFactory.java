/*
 * Builds the user-profile widget by choosing a fragment from the page type in the params: home
 * page, followed list or favorite videos. Each chosen fragment receives the same params with a
 * null second argument and is returned as the widget.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.bytedance.sdk.dp.DPWidgetUserProfileParam;
import com.bytedance.sdk.dp.IDPWidget;
import com.bytedance.sdk.dp.host.core.base.BaseFragmentWithVm;
import com.bytedance.sdk.dp.host.core.buhomepage.viewmodel.DPHomePageViewModel;
import com.bytedance.sdk.dp.proguard.favorite.FavoriteFollowFragment;
import com.bytedance.sdk.dp.proguard.favorite.FavoriteVideoFragment;
import com.bytedance.sdk.dp.proguard.favorite.UserHomePageFragment;

public class UserProfileWidgetFactory implements WidgetFactory<DPWidgetUserProfileParam> {

   @Override
   public IDPWidget createWidget(@NonNull DPWidgetUserProfileParam param) {
      BaseFragmentWithVm<DPHomePageViewModel, DPWidgetUserProfileParam> fragment;
      switch (param.mPageType) {
         case USER_HOME_PAGE:
            fragment = new UserHomePageFragment();
            fragment.setParams(param, null);
            break;
         case USER_FOCUS_PAGE:
            fragment = new FavoriteFollowFragment();
            fragment.setParams(param, null);
            break;
         case USER_FAVORITE_VIDEO_PAGE:
            fragment = new FavoriteVideoFragment();
            fragment.setParams(param, null);
            break;
         // Any other page type fails fast with IllegalArgumentException. A null page type throws
         // NullPointerException at the switch itself.
         default:
            throw new IllegalArgumentException("not valid page type");
      }
      return fragment;
   }
}
