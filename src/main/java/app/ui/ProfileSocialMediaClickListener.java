/*
 * Opens one configured social media link when a profile row is clicked. index picks the link from
 * the social media section of the store's info config. The link opens through the row's button
 * linker and is always given the empty-basket state.
 */
package app.ui;

import android.view.View;

import app.config.BasketState;
import app.config.StoreLinkGateway;

import com.dorravex.android.ui.common.widget.ProfileSocialMediaRowView;
import com.dorravex.library.storeInfo.LinkConfig;
import com.dorravex.model.config.ProfileSocialMediaConfig;

import java.util.List;

public final class ProfileSocialMediaClickListener implements View.OnClickListener {
    public final ProfileSocialMediaRowView profileView;
    public final int index;

    public ProfileSocialMediaClickListener(ProfileSocialMediaRowView profileSocialMediaRowView, int index) {
        this.profileView = profileSocialMediaRowView;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        ProfileSocialMediaRowView profileSocialMediaRowView = this.profileView;
        int linkIndex = this.index;
        int defaultValue = ProfileSocialMediaRowView.DEFAULT;
        ProfileSocialMediaConfig profileSocialMediaConfig = profileSocialMediaRowView.getVennConfig().getInfoConfig().getSocialMedia();
        List<LinkConfig> links;
        LinkConfig linkConfig;
        // The link is null, and the click does nothing, in three cases: the social media config is
        // missing, its link list is null, or index falls outside the list. For example, getOrNull
        // returns null for index 3 of a three-item list.
        if (profileSocialMediaConfig != null && (links = profileSocialMediaConfig.getLinks()) != null) {
            linkConfig = kotlin.collections.CollectionsKt.getOrNull(links, linkIndex);
        } else {
            linkConfig = null;
        }
        if (linkConfig != null) {
            profileSocialMediaRowView.getButtonLinker().openLink(linkConfig, BasketState.EmptyBasket.INSTANCE);
        }
    }
}
