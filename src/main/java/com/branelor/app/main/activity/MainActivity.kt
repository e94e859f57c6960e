/*
 * Runs the app's main screen: it finds the NavController in the nav host fragment, then
 * `setupNavigation` connects view model flows and LiveData to navigation, the drawer, the mode
 * switch, the badge and the title. Most navigation goes through `navigateTo`, which remembers the
 * last destination outside the rooms menu in `roomsDestinationIds`. That value is passed to rooms
 * menu destinations and saved in instance state. `handleIntentExtras` turns push notification
 * extras into a target and either opens it or stores the selection for later. Play update checks
 * run from `setupNavigation` (flexible flow) and `onResume` (resumes an immediate flow).
 * `onResume` and `navigateTo` read `navController`, so `setupNavigation` must have set it first.
 */
package com.branelor.app.main.activity

import android.Manifest
import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navOptions
import badges.graphql.BadgesNotifier
import com.branelor.app.R
import com.branelor.core.ui.PushNotificationPermission
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.gson.Gson
import app.flags.FlagSyncRepository
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityMainBinding
import extensions.orZero
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import main.ClassworkTarget
import app.main.handlers.MainSection
import app.main.handlers.AppUpdateStateListener
import app.main.handlers.MainUiState
import main.MainViewModel
import main.MessageTarget
import main.NotificationTarget
import main.NotificationType
import app.main.handlers.ReloadAction
import app.main.handlers.ResultToastCallback
import app.main.handlers.ScreenStateCollector
import preferences.SetPreferredLanguageUseCase
import app.main.handlers.SelectSchoolAction
import app.main.handlers.SignOutAction
import app.main.handlers.startupCoroutine
import main.StreamTarget
import app.download.PermissionsManager
import app.classes.model.HomeDestination
import app.school.model.SchoolSection
import main.section
import app.ui.controls.LoadingViewModel
import shared.collectWithLifecycle
import timber.log.Timber

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity<ActivityMainBinding>(){

    /**
     * Set once in `setupNavigation`, which skips this when it is already set; any earlier read of
     * it throws.
     */
    internal lateinit var navController: NavController
    /**
     * `onResume` dispatches `ReloadAction` only when the current destination is not one of these
     * ids.
     */
    private val topLevelDestinationIds = listOf(
        2131362630,
        2131363119,
        2131362600,
        2131362220
    )

    private val primaryMenuIds = listOf(
        2131362481,
        2131362193,
        2131362618,
        2131362745,
        2131362361,
        2131361948,
        2131363054,
        2131362290,
        2131362448,
        2131362447,
        2131362768,
        2131362817,
        2131362308,
    )

    private val secondaryMenuIds = listOf(
        2131362630,
        2131362177,
        2131362688,
        2131363067,
        2131362667,
        2131362175,
        2131362016,
        2131362908,
        2131362757
    )

    /**
     * Primary ids come first, then secondary; no deduplication is done, so an id listed in both
     * would appear twice.
     */
    private val allMenuIds = ArrayList<Int>().apply {
        addAll(primaryMenuIds)
        addAll(secondaryMenuIds)
    }

    /**
     * The last destination reached outside the rooms menu, or null before there is one. It is
     * passed to rooms menu destinations as "destination" and saved as "currentDestination".
     */
    private var roomsDestinationIds: Int? = null
    /**
     * The collectors in `setupNavigation` write this field and `lastUiState`, so each holds the
     * latest loading flag or UI state.
     */
    private var isLoading = false
    private var lastUiState: MainUiState? = null
    val mainViewModel: MainViewModel by viewModels()
    val sharedViewModel: LoadingViewModel by viewModels()

    /* App Update */
    internal lateinit var appUpdateManager: AppUpdateManager
    /** A flexible update's download progress and, once downloaded, its "restart" snackbar. */
    internal val installStateListener = AppUpdateStateListener(this)
    /**
     * Both update flows report here, from `onAppUpdateInfo` and `onResume`. A cancel is logged,
     * and every result, cancelled or not, then goes to `ResultToastCallback`. The launcher is
     * registered as a property initializer, before the activity starts, as
     * `registerForActivityResult` requires.
     */
    private val activityResultCallback = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
        if (result.resultCode == RESULT_CANCELED) {
            Timber.w("App update flow was cancelled")
        }
        ResultToastCallback(this).onActivityResult(result)
    }
    private val activityResultCallbackSource = ActivityResultCallback<ActivityResult> { result ->
        if (result.resultCode == RESULT_CANCELED) {
            Timber.w("App update flow was cancelled")
        }
    }
    /**
     * Opening the sections drawer clears the rooms menu flag, so the menu and the drawer are never
     * both requested.
     */
    private val drawerListener = object : DrawerLayout.SimpleDrawerListener() {
        override fun onDrawerOpened(drawerView: View) {
            mainViewModel.roomsMenuVisible.value = false
        }
    }

    @Inject
    lateinit var permissionsManager: PermissionsManager

    @Inject
    lateinit var badgesNotifier: BadgesNotifier

    @Inject
    lateinit var remoteConfig: FlagSyncRepository

    /** The district's client id, whose feature flags [remoteConfig] stores. */
    @JvmField
    var clientId: Int = 0

    /**
     * Added as a lifecycle observer in `onCreate`; both of its callbacks do nothing.
     */
    private val pushNotificationPermission = PushNotificationPermission(this, {}, {})

    /**
     * copied from MainActivityLambda case 6 (case 7 is the same): a language chosen in the
     * translations onboarding dialog (OnboardingDialogShower hands this to it) is saved for the session.
     */
    internal val onLocaleSelected: (Locale) -> Unit = { item -> mainViewModel.onAction(SelectSchoolAction(item)) }

    /**
     * Back pops the navigation back stack and finishes the activity once nothing is left to pop.
     */
    private val backButtonCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (!navController.popBackStack()) {
                finish()
            }
        }
    }
    override fun getLayoutId(): Int = 2131558587

    override fun setupNavigation() {
        window.setBackgroundDrawable(null)
        // The cast is not a safe one, so the layout must hold a NavHostFragment under that id or
        // this throws.
        if (!::navController.isInitialized) {
            val navHostFragment: NavHostFragment? =
                supportFragmentManager.findFragmentById(2131362640) as NavHostFragment
            navController = navHostFragment?.navController!!
            navController.setGraph(2131820561)
        }
        binding.modeSwitch.setSwitchChangedListener { isChecked ->
            mainViewModel.setRoomsView(isChecked)
        }
        mainViewModel.uiState.collectWithLifecycle(this) { state ->
            lastUiState = state
        }
        mainViewModel.navigationEvents.observe(this) { destination ->
            navigateTo(destination, null)
        }
        // The profile, flag and school loads run as separate coroutines, so none waits for another
        // and they can finish in any order.
        lifecycleScope.launch { mainViewModel.loadProfile() }
        // The client's feature flags (enabled_behavior...) go to the local flag store that
        // RoomsFlags reads.
        lifecycleScope.launch { remoteConfig.fetchAndStore(clientId) }
        lifecycleScope.launch { mainViewModel.loadSchools() }
        // The start opens the current school's section (home at a first start), and each section
        // made current afterwards (in the sections menu, or kept when another school is chosen)
        // opens its screen too, while the rooms view is off.
        lifecycleScope.launch { startupCoroutine(this@MainActivity) }
        // Example: emissions null, A, A again, B become A, A, B after `filterNotNull`, then A, B
        // after `distinctUntilChangedBy`, then B after `drop(1)`. Only B calls `openSection`; the
        // first section is left to the startup coroutine.
        mainViewModel.currentSectionsState.current.filterNotNull().distinctUntilChangedBy { it.id }.drop(1)
            .collectWithLifecycle(this) { section -> openSection(section) }
        binding.drawerLayout.addDrawerListener(drawerListener)
        // This and the `menuButtonVisible` observer both set the button's visibility, so whichever
        // runs last decides it.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            binding.roomsMenuButton.isVisible = destination.id !in fullscreenDestinationIds
        }
        sharedViewModel.loading.collectWithLifecycle(this) { loading ->
            isLoading = loading
        }
        // `also` returns the bundle before the field is set to null, so this navigation still
        // receives it.
        mainViewModel.sectionEvents.collectWithLifecycle(this) { section ->
            // A notification's extras (chatThreadId, announcementId) go to the next section opened, once.
            navigateTo(section.destinationId, mainViewModel.extras.also { mainViewModel.extras = null })
        }
        mainViewModel.openRoomsEvents.collectWithLifecycle(this) {
            navigateToSelectedSection()
        }
        sharedViewModel.errors.collectWithLifecycle(this) { error ->
            Timber.e(error)
        }
        mainViewModel.messageLiveData.observe(this) { message ->
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }
        mainViewModel.menuButtonVisible.observe(this) { visible ->
            binding.roomsMenuButton.isVisible = visible
        }
        lifecycleScope.launch { mainViewModel.refreshBadges() }
        mainViewModel.closeEvents.collectWithLifecycle(this) {
            finish()
        }
        mainViewModel.restartEvents.collectWithLifecycle(this) {
            recreate()
        }
        mainViewModel.switchVisible.observe(this) { visible ->
            binding.modeSwitch.isVisible = visible
        }
        binding.roomsMenuButton.setOnClickListener {
            mainViewModel.roomsMenuVisible.value = true
        }
        // The rooms menu opens as a rooms menu destination over the screen shown (navigateTo sets
        // the flag back to false).
        mainViewModel.roomsMenuVisible.observe(this) { visible -> if (visible) navigateTo(roomsMenuIds.first(), null) }
        // Each classes state emission rebuilds the options menu. This collection is tied to the
        // CREATED state rather than to a later one.
        mainViewModel.classesState.collectWithLifecycle(this, Lifecycle.State.CREATED) {
            invalidateOptionsMenu()
        }
        mainViewModel.screenTitle.observe(this) { screenTitle ->
            title = screenTitle
        }
        // `Eagerly` starts the count at once with 0 as its first value, so the badge stays hidden
        // until a positive count arrives.
        mainViewModel.notificationsRepository.unreadCount()
            .stateIn(lifecycleScope, SharingStarted.Eagerly, 0)
            .collectWithLifecycle(this) { count ->
                binding.roomsMenuBadgeView.isVisible = count > 0
            }
        // Both the push token sync and the badge refresh run on their own and are not awaited.
        lifecycleScope.launch { mainViewModel.syncPushToken() }
        // The translations onboarding dialog shows while no language has been chosen on this device.
        sharedViewModel.showTranslationsOnboarding(
            !mainViewModel.preferences.getBoolean(SetPreferredLanguageUseCase.KEY_LANGUAGE_PREFERENCE, false)
        )
        lifecycleScope.launch { ScreenStateCollector(this@MainActivity).collect() }
        // The flexible update check runs last, after every collector and observer is in place.
        checkForAppUpdate()
    }

    /**
     * copied from MainActivityLambda case 1 (its update check, which runs there when its banner is
     * hidden; the banner exists nowhere): the update's info is handed to [onAppUpdateInfo].
     */
    private fun checkForAppUpdate() {
        Timber.i("Check Update: Start Check")
        // The manager is created here or in `onResume`, whichever runs first, and both then share
        // it.
        if (!::appUpdateManager.isInitialized) {
            appUpdateManager = AppUpdateManagerFactory.create(applicationContext)
        }
        // The success listener runs on the main thread. A failed info request has no listener and
        // is ignored.
        appUpdateManager.appUpdateInfo.addOnSuccessListener(TaskExecutors.MAIN_THREAD) { onAppUpdateInfo(it) }
    }

    /** copied from MainActivityLambda case 0 (Play app-update's flexible flow start, in its served calls). */
    private fun onAppUpdateInfo(appInfo: AppUpdateInfo) {
        Timber.i("Check Update:${appInfo.packageName()}${appInfo.updateAvailability()}")
        // Example: with `UPDATE_AVAILABLE` but the flexible type not allowed, nothing starts and
        // "No Update Available" is logged.
        val options = AppUpdateOptions.newBuilder(AppUpdateType.FLEXIBLE).build()
        // The flow starts only when an update is available and the info allows the flexible type.
        if (appInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appInfo.isUpdateTypeAllowed(options)) {
            try {
                // Registers the install state listener before starting the update flow
                appUpdateManager.registerListener(installStateListener)
                appUpdateManager.startUpdateFlowForResult(appInfo, activityResultCallback, options)
            } catch (e: IntentSender.SendIntentException) {
                // A failed intent send ends in this toast only; the result callback is not called.
                Toast.makeText(applicationContext, R.string.app_update_install_failed, Toast.LENGTH_SHORT).show()
            }
        } else {
            Timber.i("Check Update: No Update Available")
        }
    }
    override fun bindViewModel() {
        binding.viewModel = mainViewModel
    }

    // Opens the destination of the selected rooms section, or the home section when none is selected
    fun navigateToSelectedSection() {
        // An empty but non-null bundle is passed, so the destination gets no arguments.
        val bundle = Bundle()
        // With no selection and the preference off, the repository's section is cleared. The
        // destination below is read from `selection` after that call and falls back to
        // `MainSection.HOME`.
        if (mainViewModel.selection.value == null && !mainViewModel.classesState.value.preference.get()) {
            mainViewModel.classesRepository.selectSection(null)
        }
        val destination = mainViewModel.selection.value?.section?.destinationId ?: MainSection.HOME.destinationId
        navigateTo(destination, bundle)
    }

    /** Closes the sections menu and, while the rooms view is off, opens the screen of [section]. */
    fun openSection(section: SchoolSection) {
        binding.drawerLayout.closeDrawers()
        // Reads `roomsVisible` at call time, so a section made current while the rooms view is on
        // only closes the drawer.
        if (!mainViewModel.uiState.value.roomsVisible) navigateTo(section.config.route, null)
    }

    /**
     * A rooms menu destination is pushed on top with the remembered destination as its argument.
     * Any other destination becomes the remembered one and opens single-top, with the stack popped
     * to the graph's start. Example: on a menu screen, navigating to X pops the menu, stores X,
     * and opens X; the next menu opening then gets "destination" = X.
     */
    fun navigateTo(destination: Int, bundle: Bundle?) {
        // With no current destination this is 0, which is in neither id list, so the normal branch
        // runs.
        val currentDestinationId = navController.currentDestination?.id.orZero()

        if (destination in roomsMenuIds) {
            val goToTabBundle = Bundle().apply {
                // Before any non-menu navigation the bundle has no "destination" key.
                if (roomsDestinationIds != null) {
                    putInt("destination", roomsDestinationIds!!)
                }
            }
            navController.navigate(destination, goToTabBundle)
        } else {
            // The rooms menu is closed first, so no section's saved back stack brings it back.
            if (currentDestinationId in roomsMenuIds) navController.popBackStack()
            roomsDestinationIds = destination
            // Leaving a fullscreen destination pops to the start without saving state, so the
            // screens it pops do not come back.
            if (currentDestinationId in fullscreenDestinationIds){
                // For any target but this one id, the badge is hidden and `SignOutAction` is
                // dispatched before navigating.
                if(destination != 2131362631) {
                    binding.roomsMenuBadgeView.visibility = View.GONE
                    mainViewModel.onAction(SignOutAction)
                }
                navController.navigate(destination, bundle, navOptions {
                    launchSingleTop = true
                    popUpTo(navController.graph.startDestinationId)
                })
            } else {
                roomsDestinationIds = destination
                // `saveState` and `restoreState` keep a separate back stack per destination, so
                // returning to a section brings back its screens.
                navController.navigate(destination, bundle, navOptions {
                    launchSingleTop = true
                    restoreState = true
                    popUpTo(navController.graph.startDestinationId) {
                        saveState = true
                    }
                })
            }


        }
        // The flag is cleared after every branch, including the menu's own opening, so it only
        // requests the menu and never stays set.
        mainViewModel.roomsMenuVisible.value = false
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any legacy result with `RESULT_OK` closes the rooms menu flag, whatever the request
        // code.
        if (resultCode == RESULT_OK) {
            mainViewModel.roomsMenuVisible.value = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The callback is tied to this activity's lifecycle and is added before `super.onCreate`,
        // so back presses reach it from the first frame.
        onBackPressedDispatcher.addCallback(this, backButtonCallback)
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(pushNotificationPermission)
        // Placed after `super.onCreate`, where Hilt injects `permissionsManager`; `hasCredentials`
        // records whether `POST_NOTIFICATIONS` is granted.
        mainViewModel.hasCredentials = permissionsManager.hasPermission(this, Manifest.permission.POST_NOTIFICATIONS)
    }

    override fun onDestroy() {
        // The notifier is torn down before the activity's own destruction runs.
        badgesNotifier.onDestroy()
        super.onDestroy()
    }

    override fun onResume() {
        val state = mainViewModel.uiState.value

        // Example: rooms view on, loaded, preference off gives `SignOutAction`. Rooms view on but
        // not loaded falls to the else branch and reloads unless the screen is top-level.
        if (state.roomsVisible && state.loaded && !mainViewModel.classesState.value.preference.get()) {
            mainViewModel.onAction(SignOutAction)  }
        else{
            if (navController.currentDestination?.id !in topLevelDestinationIds) {
                mainViewModel.onAction(ReloadAction)
            }
        }
        super.onResume()
        /* App Update */
        if (!::appUpdateManager.isInitialized) {
            appUpdateManager = AppUpdateManagerFactory.create(applicationContext)
        }
        // With no executor given, the listener runs on the main thread. Only an immediate update
        // already in progress is resumed here; new updates start from `checkForAppUpdate`.
        appUpdateManager.appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    activityResultCallback,
                    AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build()
                )
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // A null remembered destination is saved as 0.
        outState.putInt("currentDestination", roomsDestinationIds.orZero())
        super.onSaveInstanceState(outState)
    }

    override fun handleIntentExtras() {

        // Each missing extra reads as an empty string rather than null.
        val organizationId = intent.getStringExtra("secondary_organization_id") ?: ""
        val content = intent.getStringExtra("content") ?: ""
        val contentType = intent.getStringExtra("content_type") ?: ""
        mainViewModel.apply {

            // An existing bundle is kept, so keys added by an earlier intent stay until a section
            // is opened.
            if(extras == null) extras = Bundle()

            // An absent or non-numeric extra compares as 0L, and is stored as 0L when the stored
            // id differs.
            if (pendingTimestamp != (organizationId.toLongOrNull() ?: 0L)) {
                setRoomsView(false)
                pendingTimestamp = organizationId.toLongOrNull() ?: 0L
                viewModelScope.launch { loadSecondaryOrganization() }
            }

            notificationContent = content
            notificationContentType = contentType

            // Empty or unparseable content gives no notification data, and then no target.
            val notificationData = runCatching { Gson().fromJson(content, PushNotificationMapper.Content::class.java) }.getOrNull()
            // The type is the first `NotificationType` whose `types` contain the content type; no
            // match gives no target.
            val notificationType = NotificationType.values().firstOrNull { contentType in it.types }
            // Missing ids become empty strings; a missing or empty ward list gives a null ward.
            val target: NotificationTarget? = if (notificationData == null) null else when (notificationType) {
                null -> null
                NotificationType.MESSAGE -> MessageTarget(
                    notificationData.classId ?: "",
                    notificationData.resourceId ?: "",
                    notificationData.wards?.firstOrNull()
                )
                NotificationType.CLASSWORK -> ClassworkTarget(
                    notificationData.classId ?: "",
                    notificationData.wards?.firstOrNull()
                )
                NotificationType.STREAM -> StreamTarget(
                    notificationData.classId ?: "",
                    notificationData.streamId ?: "",
                    notificationData.wards?.firstOrNull()
                )
            }

            if (target != null) {
                setRoomsView(true)
                // With the preference on, the target opens at once. Otherwise its ward, class and
                // section are stored for the next section opened, and `extras` carries the thread
                // or stream id.
                if (classesState.value.preference.get()) {
                    viewModelScope.launch { openNotificationTarget(target) }
                } else {
                    preferences.putString("last_selected_ward", target.wardId)
                    preferences.putString("last_selected_class", target.classId)
                    if (target is MessageTarget) {
                        selectedSection.value = MainSection.MESSAGES
                        extras?.putString("chatThreadId", target.threadId)
                        classesRepository.selectedSectionType = HomeDestination.MESSAGES
                    } else if (target is ClassworkTarget) {
                        selectedSection.value = MainSection.CLASSWORK
                        classesRepository.selectedSectionType = HomeDestination.CLASSWORK
                    } else if (target is StreamTarget) {
                        selectedSection.value = MainSection.STREAMS
                        extras?.putString("announcementId", target.streamId)
                        classesRepository.selectedSectionType = HomeDestination.STREAMS
                    }
                    // Selecting `HomeDestination.LOGIN` comes after the section type is set, so
                    // the repository already has the target's type.
                    classesRepository.selectSection(HomeDestination.LOGIN)
                }
            }

            Timber.d("Initialize App: $organizationId, $content, $contentType")
            // `initialize` runs for every intent, with or without a target. It is launched in
            // `viewModelScope`, so an activity recreation does not cancel it.
            viewModelScope.launch { initialize() }
        }
    }

    companion object {
        private const val INITIAL_STATE = 0
    }

    /**
     * From these destinations `navigateTo` pops without saving state, and the rooms menu button is
     * hidden while one is shown.
     */
    private val fullscreenDestinationIds = listOf(2131362630, 2131362341)
    /**
     * Navigation to these ids is pushed with the remembered destination; the rooms menu flag opens
     * the first one.
     */
    private val roomsMenuIds = listOf(2131362673, 2131362913, 2131362672, 2131362912)

}
