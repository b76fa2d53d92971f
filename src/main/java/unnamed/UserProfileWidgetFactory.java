package unnamed;

import androidx.annotation.NonNull;

import com.bytedance.sdk.dp.DPWidgetUserProfileParam;
import com.bytedance.sdk.dp.IDPWidget;
import com.bytedance.sdk.dp.host.core.base.c;
import com.bytedance.sdk.dp.host.core.buhomepage.viewmodel.DPHomePageViewModel;
import com.bytedance.sdk.dp.proguard.favorite.b;
import com.bytedance.sdk.dp.proguard.favorite.d;

public class UserProfileWidgetFactory implements WidgetFactory<DPWidgetUserProfileParam> {

   @Override
   public IDPWidget createWidget(@NonNull DPWidgetUserProfileParam param) {
      c<DPHomePageViewModel, DPWidgetUserProfileParam> fragment;
      // Each supported page type gets its own fragment class. The fragment is initialised with the
      // param and null, then returned as the widget. A null mPageType throws NullPointerException
      // from the switch.
      switch (param.mPageType) {
         case USER_HOME_PAGE:
            fragment = new d();
            fragment.ᢝ(param, null);
            break;
         case USER_FOCUS_PAGE:
            fragment = new com.bytedance.sdk.dp.proguard.af.c();
            fragment.ᢝ(param, null);
            break;
         case USER_FAVORITE_VIDEO_PAGE:
            fragment = new b();
            fragment.ᢝ(param, null);
            break;
         default:
            // Any other page type fails here instead of returning a widget.
            throw new IllegalArgumentException("not valid page type");
      }
      return fragment;
   }
}
