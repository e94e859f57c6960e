package app.navigation;

import android.os.Bundle;

public interface NavActionProvider {

    int getActionId();

    Bundle getArguments();

}
