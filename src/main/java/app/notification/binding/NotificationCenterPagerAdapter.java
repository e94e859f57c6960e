/*
 * ViewPager2 adapter for a two-page notification center: position 0 shows messages and position 1
 * shows announcements. Each createFragment call returns a new fragment, and FragmentStateAdapter
 * keeps its state through the given FragmentManager and Lifecycle.
 */
package app.notification.binding;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.branelor.notification.center.ui.announcements.NotificationCenterAnnouncementsFragment;
import com.branelor.notification.center.ui.messages.NotificationCenterMessagesFragment;

public final class NotificationCenterPagerAdapter extends FragmentStateAdapter {
    @Override
    public final int getItemCount() {
        return 2;
    }

    @Override
    public final Fragment createFragment(int position) {
        // Any position other than 0 or 1 falls back to a messages fragment; getItemCount keeps
        // requested positions within 0 and 1.
        if (position != 0) {
            if (position != 1) {
                return new NotificationCenterMessagesFragment();
            } else {
                return new NotificationCenterAnnouncementsFragment();
            }
        } else {
            return new NotificationCenterMessagesFragment();
        }
    }

    public NotificationCenterPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }
}
