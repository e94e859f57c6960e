/*
 * Immutable parcelable snapshot of app measurement metadata, built by either of two constructors.
 * writeToParcel writes it to a Parcel as a tagged record through BindingAdapters. Each field goes
 * out under its own numeric id, either through writeStringField or as a size header followed by
 * the raw value, all inside one outer header. Ids 17 and 20 are never written, and ids 21 and 23
 * are left out when consentFlag or userProperties is null. CREATOR is the Parcelable.Creator
 * handed to Android.
 */
package app.measurement;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import app.creator.ParcelCreator;
import app.model.ParcelableBase;
import app.parcel.BindingAdapters;
import app.util.Async;

public final class AppMetadataParcel extends ParcelableBase {
    public static final Parcelable.Creator<AppMetadataParcel> CREATOR = new ParcelCreator(11);
    public final String appId;
    public final String gmpAppId;
    public final String firebaseAppId;
    public final long appStartTime;
    public final String appInstanceId;
    public final long firstOpenTime;
    public final long lastSeenTime;
    public final String installReferrer;
    public final boolean isMeasurementEnabled;
    public final boolean isDeferredFlag;
    public final String appVersion;
    public final long appBackgroundTime;
    public final long installTime;
    public final int sessionCount;
    public final boolean isPauseTime;
    public final boolean isSessionStarted;
    public final String lastLoginTime;
    public final Boolean consentFlag;
    public final long lastOpenTime;
    public final List userProperties;
    public final String adMobAppId;
    public final String referrer;
    public final String sessionId;
    public final String firebaseInstanceId;
    public final boolean isConsentEnabled;
    public final long lastDeleteTime;

    /**
     * Validating constructor: appId must be non-empty and an empty gmpAppId becomes null.
     * appBackgroundTime and adMobAppId are fixed at 0 and null whatever the caller passes. Its
     * parameter order differs from the other constructor (appStartTime is fourth here but tenth
     * there), so argument lists cannot be moved between them.
     */
    public AppMetadataParcel(String appId, String gmpAppId, String firebaseAppId, long appStartTime,
                             String appInstanceId, long firstOpenTime, long lastSeenTime, String installReferrer,
                             boolean isMeasurementEnabled, boolean isDeferredFlag, String appVersion, long installTime,
                             int sessionCount, boolean isPauseTime, boolean isSessionStarted, String lastLoginTime,
                             Boolean consentFlag, long lastOpenTime, List userProperties, String referrer,
                             String sessionId, String firebaseInstanceId, boolean isConsentEnabled, long lastDeleteTime) {
        Async.checkNotEmpty(appId);
        this.appId = appId;
        this.gmpAppId = true == TextUtils.isEmpty(gmpAppId) ? null : gmpAppId;
        this.firebaseAppId = firebaseAppId;
        this.appStartTime = appStartTime;
        this.appInstanceId = appInstanceId;
        this.firstOpenTime = firstOpenTime;
        this.lastSeenTime = lastSeenTime;
        this.installReferrer = installReferrer;
        this.isMeasurementEnabled = isMeasurementEnabled;
        this.isDeferredFlag = isDeferredFlag;
        this.appVersion = appVersion;
        // No parameter feeds this field, so snapshots from this constructor always write 0 under
        // id 13.
        this.appBackgroundTime = 0L;
        this.installTime = installTime;
        this.sessionCount = sessionCount;
        this.isPauseTime = isPauseTime;
        this.isSessionStarted = isSessionStarted;
        this.lastLoginTime = lastLoginTime;
        this.consentFlag = consentFlag;
        this.lastOpenTime = lastOpenTime;
        // The caller's list is kept by reference, so later changes to it show up in what
        // writeToParcel writes.
        this.userProperties = userProperties;
        this.adMobAppId = null;
        this.referrer = referrer;
        this.sessionId = sessionId;
        this.firebaseInstanceId = firebaseInstanceId;
        this.isConsentEnabled = isConsentEnabled;
        this.lastDeleteTime = lastDeleteTime;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The value returned here must be kept and passed to endHeader after the last field, which
        // closes the outer record.
        int beginObjectHeader = BindingAdapters.beginHeader(dest, 20293);
        BindingAdapters.writeStringField(dest, 2, this.appId);
        BindingAdapters.writeStringField(dest, 3, this.gmpAppId);
        BindingAdapters.writeStringField(dest, 4, this.firebaseAppId);
        BindingAdapters.writeStringField(dest, 5, this.appInstanceId);
        // The third argument matches the width of the value written next: 8 before writeLong, 4
        // before writeInt.
        BindingAdapters.writeFieldHeader(dest, 6, 8);
        dest.writeLong(this.firstOpenTime);
        BindingAdapters.writeFieldHeader(dest, 7, 8);
        dest.writeLong(this.lastSeenTime);
        BindingAdapters.writeStringField(dest, 8, this.installReferrer);
        BindingAdapters.writeFieldHeader(dest, 9, 4);
        // Booleans are written as the int 1 or 0.
        dest.writeInt(this.isMeasurementEnabled ? 0x1 : 0);
        BindingAdapters.writeFieldHeader(dest, 10, 4);
        dest.writeInt(this.isDeferredFlag ? 0x1 : 0);
        BindingAdapters.writeFieldHeader(dest, 11, 8);
        // appStartTime goes out as id 11, so the write order follows the ids, not the field order.
        dest.writeLong(this.appStartTime);
        BindingAdapters.writeStringField(dest, 12, this.appVersion);
        BindingAdapters.writeFieldHeader(dest, 13, 8);
        dest.writeLong(this.appBackgroundTime);
        BindingAdapters.writeFieldHeader(dest, 14, 8);
        dest.writeLong(this.installTime);
        BindingAdapters.writeFieldHeader(dest, 15, 4);
        dest.writeInt(this.sessionCount);
        BindingAdapters.writeFieldHeader(dest, 16, 4);
        dest.writeInt(this.isPauseTime ? 0x1 : 0);
        // Id 17 is skipped between isPauseTime and isSessionStarted.
        BindingAdapters.writeFieldHeader(dest, 18, 4);
        dest.writeInt(this.isSessionStarted ? 0x1 : 0);
        BindingAdapters.writeStringField(dest, 19, this.lastLoginTime);
        // When consentFlag is null, id 21 is left out entirely rather than written as false, which
        // keeps its three states apart.
        Boolean consentFlag = this.consentFlag;
        if (consentFlag != null) {
            BindingAdapters.writeFieldHeader(dest, 21, 4);
            dest.writeInt(consentFlag.booleanValue() ? 0x1 : 0);
        }
        BindingAdapters.writeFieldHeader(dest, 22, 8);
        dest.writeLong(this.lastOpenTime);
        List list = this.userProperties;
        if (list != null) {
            // The string list gets its own nested beginHeader/endHeader pair under id 23, matching
            // how the outer record is framed.
            int beginObjectHeader2 = BindingAdapters.beginHeader(dest, 23);
            dest.writeStringList(list);
            BindingAdapters.endHeader(dest, beginObjectHeader2);
        }
        // Under the first constructor adMobAppId is always null, and writeStringField still
        // receives it.
        BindingAdapters.writeStringField(dest, 24, this.adMobAppId);
        BindingAdapters.writeStringField(dest, 25, this.referrer);
        BindingAdapters.writeStringField(dest, 26, this.sessionId);
        BindingAdapters.writeStringField(dest, 27, this.firebaseInstanceId);
        BindingAdapters.writeFieldHeader(dest, 28, 4);
        dest.writeInt(this.isConsentEnabled ? 0x1 : 0);
        BindingAdapters.writeFieldHeader(dest, 29, 8);
        dest.writeLong(this.lastDeleteTime);
        BindingAdapters.endHeader(dest, beginObjectHeader);
    }

    /**
     * Assigns every field exactly as given, with no validation or empty-to-null folding. An empty
     * appId or gmpAppId is kept, and the userProperties ArrayList is stored without copying.
     */
    public AppMetadataParcel(String appId, String gmpAppId, String firebaseAppId, String appInstanceId,
                             long firstOpenTime, long lastSeenTime, String installReferrer, boolean isMeasurementEnabled,
                             boolean isDeferredFlag, long appStartTime, String appVersion, long appBackgroundTime,
                             long installTime, int sessionCount, boolean isPauseTime, boolean isSessionStarted,
                             String lastLoginTime, Boolean consentFlag, long lastOpenTime, ArrayList userProperties,
                             String adMobAppId, String referrer, String sessionId, String firebaseInstanceId,
                             boolean isConsentEnabled, long lastDeleteTime) {
        this.appId = appId;
        this.gmpAppId = gmpAppId;
        this.firebaseAppId = firebaseAppId;
        this.appStartTime = appStartTime;
        this.appInstanceId = appInstanceId;
        this.firstOpenTime = firstOpenTime;
        this.lastSeenTime = lastSeenTime;
        this.installReferrer = installReferrer;
        this.isMeasurementEnabled = isMeasurementEnabled;
        this.isDeferredFlag = isDeferredFlag;
        this.appVersion = appVersion;
        this.appBackgroundTime = appBackgroundTime;
        this.installTime = installTime;
        this.sessionCount = sessionCount;
        this.isPauseTime = isPauseTime;
        this.isSessionStarted = isSessionStarted;
        this.lastLoginTime = lastLoginTime;
        this.consentFlag = consentFlag;
        this.lastOpenTime = lastOpenTime;
        this.userProperties = userProperties;
        this.adMobAppId = adMobAppId;
        this.referrer = referrer;
        this.sessionId = sessionId;
        this.firebaseInstanceId = firebaseInstanceId;
        this.isConsentEnabled = isConsentEnabled;
        this.lastDeleteTime = lastDeleteTime;
    }
}
