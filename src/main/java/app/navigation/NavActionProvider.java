package app.navigation;

import android.os.Bundle;

import androidx.navigation.NavDirections;

/**
 * A navigation action with its arguments: navigation's NavDirections under the name its callers use.
 */
public interface NavActionProvider extends NavDirections {

    int getActionId();

    Bundle getArguments();

}
