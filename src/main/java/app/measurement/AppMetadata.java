/*
 * Holds the mutable measurement state for one app id, owned by one AppMeasurement. The constructor
 * and every getter and setter first fetch the owner's taskHelper, require it to be non-null, and
 * call its checkThread(). Each setter stores its value and ORs a difference test into changed, so
 * the flag records whether any stored value moved. Some fields have no setter here, such as
 * consentFlag, firebaseAppId, deferredFlag and adTrackingLimited. They are public, so writing them
 * directly skips both the thread check and changed.
 */
package app.measurement;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import app.common.ObjectUtils;
import app.util.Async;

public final class AppMetadata {
    public long appStartTime;
    public long appBackgroundTime;
    public long firstActiveTime;
    public long lastPauseTime;
    public String lastLoginTime;
    // set whenever a setter changes a stored value
    public boolean changed;
    public long firstOpenTime;
    public long lastOpenTime;
    public String appInstanceId;
    public String firebaseInstanceId;
    public String versionName;
    public String googleAppId;
    public long lastDeleteTime;
    public long installReferrerTime;
    public long lastSeenTime;
    public String gmpAppId;
    public long dailyCount;
    public String appKey;
    public long lastTrackedTime;
    public long sessionCount;
    public boolean measurementEnabled;
    public boolean deferredFlag;
    public String adId;
    /**
     * Nullable, so it holds three states: null, false and true. No setter in this class writes it.
     */
    public Boolean consentFlag;
    public long appVersion;
    /**
     * setUserProperties stores its own copy of the caller's list here, or null.
     */
    public ArrayList userProperties;
    public String firebaseAppId;
    public boolean adTrackingLimited;
    public long sessionStartTime;
    public long engagementTime;
    public long pauseTime;
    public long firstTimeTracked;
    /**
     * The taskHelper used by every thread check comes from this owner, so the owner's taskHelper
     * must already be set before any call.
     */
    public final AppMeasurement owner;
    public final String appId;

    /**
     * Rejects a null owner and an empty app id before storing them. It then runs the same
     * taskHelper checkThread() step as the accessors, so building an instance is bound by the same
     * check.
     */
    public AppMetadata(AppMeasurement appMeasurement, String str) {
        Async.checkNotNull(appMeasurement);
        Async.checkNotEmpty(str);
        this.owner = appMeasurement;
        this.appId = str;
        AppTaskHelper appTaskHelper = appMeasurement.taskHelper;
        AppMeasurement.checkNotNull(appTaskHelper);
        appTaskHelper.checkThread();
    }

    public final void setEngagementTime(long j) {
        AppTaskHelper appTaskHelper = this.owner.taskHelper;
        AppMeasurement.checkNotNull(appTaskHelper);
        appTaskHelper.checkThread();
        // Compares before assigning, so storing the value already held leaves changed as it was.
        // Every long and boolean setter below follows this pattern.
        this.changed |= this.engagementTime != j;
        this.engagementTime = j;
    }

    public final void setSessionStartTime(long j) {
        AppTaskHelper appTaskHelper = this.owner.taskHelper;
        AppMeasurement.checkNotNull(appTaskHelper);
        appTaskHelper.checkThread();
        this.changed |= this.sessionStartTime != j;
        this.sessionStartTime = j;
    }

    /**
     * deferredFlag has no setter in this class, so this getter only ever reports values written
     * directly to the public field.
     */
    public final boolean isDeferredFlag() {
        AppTaskHelper appTaskHelper = this.owner.taskHelper;
        AppMeasurement.checkNotNull(appTaskHelper);
        appTaskHelper.checkThread();
        return this.deferredFlag;
    }

    public final boolean isAdTrackingLimited() {
        AppTaskHelper appTaskHelper = this.owner.taskHelper;
        AppMeasurement.checkNotNull(appTaskHelper);
        appTaskHelper.checkThread();
        return this.adTrackingLimited;
    }

    public final long getDailyCount() {
        AppTaskHelper appTaskHelper = this.owner.taskHelper;
        AppMeasurement.checkNotNull(appTaskHelper);
        appTaskHelper.checkThread();
        return this.dailyCount;
    }

    public final long getAppVersion() {
        AppTaskHelper appTaskHelper = this.owner.taskHelper;
        AppMeasurement.checkNotNull(appTaskHelper);
        appTaskHelper.checkThread();
        return this.appVersion;
    }

    public final String getAdId() {
        AppTaskHelper appTaskHelper = this.owner.taskHelper;
        AppMeasurement.checkNotNull(appTaskHelper);
        appTaskHelper.checkThread();
        return this.adId;
    }

    // returns the stored value and clears it
    public final String consumeLastLoginTime() {
        AppTaskHelper appTaskHelper = this.owner.taskHelper;
        AppMeasurement.checkNotNull(appTaskHelper);
        appTaskHelper.checkThread();
        // The value is copied before setLastLoginTime(null) wipes the field. That call runs the
        // thread check again and can raise changed, so consuming counts as a change when the old
        // value differed from null.
        String str = this.lastLoginTime;
        setLastLoginTime(null);
        return str;
    }

    public final String getAppId() {
        AppTaskHelper appTaskHelper = this.owner.taskHelper;
        AppMeasurement.checkNotNull(appTaskHelper);
        appTaskHelper.checkThread();
        return this.appId;
    }

    public final String getAppInstanceId() {
        AppTaskHelper appTaskHelper = this.owner.taskHelper;
        AppMeasurement.checkNotNull(appTaskHelper);
        appTaskHelper.checkThread();
        return this.appInstanceId;
    }

    public final String getGmpAppId() {
        AppTaskHelper appTaskHelper = this.owner.taskHelper;
        AppMeasurement.checkNotNull(appTaskHelper);
        appTaskHelper.checkThread();
        return this.gmpAppId;
    }

    public final String getGoogleAppId() {
        AppTaskHelper appTaskHelper = this.owner.taskHelper;
        AppMeasurement.checkNotNull(appTaskHelper);
        appTaskHelper.checkThread();
        return this.googleAppId;
    }

    public final String getFirebaseInstanceId() {
        AppTaskHelper appTaskHelper = this.owner.taskHelper;
        AppMeasurement.checkNotNull(appTaskHelper);
        appTaskHelper.checkThread();
        return this.firebaseInstanceId;
    }

    public final void setAdId(String str) {
        AppTaskHelper appTaskHelper = this.owner.taskHelper;
        AppMeasurement.checkNotNull(appTaskHelper);
        appTaskHelper.checkThread();
        // An empty ad id is folded into null before the comparison, so "" and null are stored the
        // same way.
        if (true == TextUtils.isEmpty(str)) {
            str = null;
        }
        // Strings are compared with ObjectUtils.equal rather than !=, so an equal value in a
        // different String object does not raise changed.
        this.changed |= !ObjectUtils.equal(this.adId, str);
        this.adId = str;
    }

    public final void setAppInstanceId(String str) {
        AppTaskHelper appTaskHelper = this.owner.taskHelper;
        AppMeasurement.checkNotNull(appTaskHelper);
        appTaskHelper.checkThread();
        // Unlike setAdId, this setter keeps an empty string as it is, so "" and null count as
        // different values here.
        this.changed |= !ObjectUtils.equal(this.appInstanceId, str);
        this.appInstanceId = str;
    }

    public final void setAppKey(String str) {
        AppTaskHelper appTaskHelper = this.owner.taskHelper;
        AppMeasurement.checkNotNull(appTaskHelper);
        appTaskHelper.checkThread();
        this.changed |= !ObjectUtils.equal(this.appKey, str);
        this.appKey = str;
    }

    public final void setGmpAppId(String str) {
        AppTaskHelper appTaskHelper = this.owner.taskHelper;
        AppMeasurement.checkNotNull(appTaskHelper);
        appTaskHelper.checkThread();
        this.changed |= !ObjectUtils.equal(this.gmpAppId, str);
        this.gmpAppId = str;
    }

    public final void setDailyCount(long j) {
        AppTaskHelper appTaskHelper = this.owner.taskHelper;
        AppMeasurement.checkNotNull(appTaskHelper);
        appTaskHelper.checkThread();
        this.changed |= this.dailyCount != j;
        this.dailyCount = j;
    }

    public final void setFirstOpenTime(long j) {
        AppTaskHelper appTaskHelper = this.owner.taskHelper;
        AppMeasurement.checkNotNull(appTaskHelper);
        appTaskHelper.checkThread();
        this.changed |= this.firstOpenTime != j;
        this.firstOpenTime = j;
    }

    public final void setAppBackgroundTime(long j) {
        AppTaskHelper appTaskHelper = this.owner.taskHelper;
        AppMeasurement.checkNotNull(appTaskHelper);
        appTaskHelper.checkThread();
        this.changed |= this.appBackgroundTime != j;
        this.appBackgroundTime = j;
    }

    public final void setFirstActiveTime(long j) {
        AppTaskHelper appTaskHelper = this.owner.taskHelper;
        AppMeasurement.checkNotNull(appTaskHelper);
        appTaskHelper.checkThread();
        this.changed |= this.firstActiveTime != j;
        this.firstActiveTime = j;
    }

    public final void setAppStartTime(long j) {
        AppTaskHelper appTaskHelper = this.owner.taskHelper;
        AppMeasurement.checkNotNull(appTaskHelper);
        appTaskHelper.checkThread();
        this.changed |= this.appStartTime != j;
        this.appStartTime = j;
    }

    public final void setFirstTimeTracked(long j) {
        AppTaskHelper appTaskHelper = this.owner.taskHelper;
        AppMeasurement.checkNotNull(appTaskHelper);
        appTaskHelper.checkThread();
        this.changed |= this.firstTimeTracked != j;
        this.firstTimeTracked = j;
    }

    public final void setLastPauseTime(long j) {
        AppTaskHelper appTaskHelper = this.owner.taskHelper;
        AppMeasurement.checkNotNull(appTaskHelper);
        appTaskHelper.checkThread();
        this.changed |= this.lastPauseTime != j;
        this.lastPauseTime = j;
    }

    public final void setPauseTime(long j) {
        AppTaskHelper appTaskHelper = this.owner.taskHelper;
        AppMeasurement.checkNotNull(appTaskHelper);
        appTaskHelper.checkThread();
        this.changed |= this.pauseTime != j;
        this.pauseTime = j;
    }

    public final void setSessionCount(long j) {
        AppTaskHelper appTaskHelper = this.owner.taskHelper;
        AppMeasurement.checkNotNull(appTaskHelper);
        appTaskHelper.checkThread();
        this.changed |= this.sessionCount != j;
        this.sessionCount = j;
    }

    public final void setAppVersion(long j) {
        AppTaskHelper appTaskHelper = this.owner.taskHelper;
        AppMeasurement.checkNotNull(appTaskHelper);
        appTaskHelper.checkThread();
        this.changed |= this.appVersion != j;
        this.appVersion = j;
    }

    public final void setLastOpenTime(long j) {
        AppTaskHelper appTaskHelper = this.owner.taskHelper;
        AppMeasurement.checkNotNull(appTaskHelper);
        appTaskHelper.checkThread();
        this.changed |= this.lastOpenTime != j;
        this.lastOpenTime = j;
    }

    public final void setGoogleAppId(String str) {
        AppTaskHelper appTaskHelper = this.owner.taskHelper;
        AppMeasurement.checkNotNull(appTaskHelper);
        appTaskHelper.checkThread();
        this.changed |= !ObjectUtils.equal(this.googleAppId, str);
        this.googleAppId = str;
    }

    public final void setFirebaseInstanceId(String str) {
        AppTaskHelper appTaskHelper = this.owner.taskHelper;
        AppMeasurement.checkNotNull(appTaskHelper);
        appTaskHelper.checkThread();
        // Uses the same empty-to-null folding as setAdId before the comparison.
        if (true == TextUtils.isEmpty(str)) {
            str = null;
        }
        this.changed |= !ObjectUtils.equal(this.firebaseInstanceId, str);
        this.firebaseInstanceId = str;
    }

    public final void setLastTrackedTime(long j) {
        AppTaskHelper appTaskHelper = this.owner.taskHelper;
        AppMeasurement.checkNotNull(appTaskHelper);
        appTaskHelper.checkThread();
        this.changed |= this.lastTrackedTime != j;
        this.lastTrackedTime = j;
    }

    /**
     * consumeLastLoginTime also clears the value through this setter by passing null.
     */
    public final void setLastLoginTime(String str) {
        AppTaskHelper appTaskHelper = this.owner.taskHelper;
        AppMeasurement.checkNotNull(appTaskHelper);
        appTaskHelper.checkThread();
        this.changed |= !ObjectUtils.equal(this.lastLoginTime, str);
        this.lastLoginTime = str;
    }

    public final void setLastSeenTime(long j) {
        AppTaskHelper appTaskHelper = this.owner.taskHelper;
        AppMeasurement.checkNotNull(appTaskHelper);
        appTaskHelper.checkThread();
        this.changed |= this.lastSeenTime != j;
        this.lastSeenTime = j;
    }

    public final void setLastDeleteTime(long j) {
        // This is the only setter that checks its argument: a negative time goes to
        // Async.checkArgument as a failed condition. That check runs before the thread check.
        Async.checkArgument(j >= 0L);
        AppTaskHelper appTaskHelper = this.owner.taskHelper;
        AppMeasurement.checkNotNull(appTaskHelper);
        appTaskHelper.checkThread();
        this.changed |= this.lastDeleteTime != j;
        this.lastDeleteTime = j;
    }

    public final void setInstallReferrerTime(long j) {
        AppTaskHelper appTaskHelper = this.owner.taskHelper;
        AppMeasurement.checkNotNull(appTaskHelper);
        appTaskHelper.checkThread();
        this.changed |= this.installReferrerTime != j;
        this.installReferrerTime = j;
    }

    public final void setMeasurementEnabled(boolean measurementEnabled) {
        AppTaskHelper appTaskHelper = this.owner.taskHelper;
        AppMeasurement.checkNotNull(appTaskHelper);
        appTaskHelper.checkThread();
        this.changed |= this.measurementEnabled != measurementEnabled;
        this.measurementEnabled = measurementEnabled;
    }

    public final void setVersionName(String str) {
        AppTaskHelper appTaskHelper = this.owner.taskHelper;
        AppMeasurement.checkNotNull(appTaskHelper);
        appTaskHelper.checkThread();
        this.changed |= !ObjectUtils.equal(this.versionName, str);
        this.versionName = str;
    }

    public final void setUserProperties(List list) {
        AppTaskHelper appTaskHelper = this.owner.taskHelper;
        AppMeasurement.checkNotNull(appTaskHelper);
        appTaskHelper.checkThread();
        // When the lists compare equal, nothing is stored and changed stays as it was. Otherwise
        // changed is set outright, not ORed.
        if (!ObjectUtils.equal(this.userProperties, list)) {
            this.changed = true;
            // Copies into a new ArrayList, so later edits to the caller's list do not reach the
            // stored one. A null list stays null.
            this.userProperties = list != null ? new ArrayList(list) : null;
        }
    }
}
