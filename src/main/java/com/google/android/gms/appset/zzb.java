package com.google.android.gms.appset;

import android.accounts.Account;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;
import com.google.android.gms.ads.internal.util.zzba;
import com.google.android.gms.ads.internal.zzl;
import com.google.android.gms.auth.api.accounttransfer.DeviceMetaData;
import com.google.android.gms.auth.api.accounttransfer.zzo;
import com.google.android.gms.auth.api.accounttransfer.zzs;
import com.google.android.gms.auth.api.accounttransfer.zzu;
import com.google.android.gms.auth.api.accounttransfer.zzw;
import com.google.android.gms.auth.api.identity.AuthorizationRequest;
import com.google.android.gms.auth.api.identity.AuthorizationResult;
import com.google.android.gms.auth.api.identity.BeginSignInRequest;
import com.google.android.gms.auth.api.identity.BeginSignInRequest$GoogleIdTokenRequestOptions;
import com.google.android.gms.auth.api.identity.BeginSignInRequest$PasskeyJsonRequestOptions;
import com.google.android.gms.auth.api.identity.BeginSignInRequest$PasskeysRequestOptions;
import com.google.android.gms.auth.api.identity.BeginSignInRequest$PasswordRequestOptions;
import com.google.android.gms.auth.api.identity.BeginSignInResult;
import com.google.android.gms.auth.api.identity.GetPhoneNumberHintIntentRequest;
import com.google.android.gms.auth.api.identity.GetSignInIntentRequest;
import com.google.android.gms.auth.api.identity.SaveAccountLinkingTokenRequest;
import com.google.android.gms.auth.api.identity.SaveAccountLinkingTokenResult;
import com.google.android.gms.auth.api.identity.SavePasswordRequest;
import com.google.android.gms.auth.api.identity.SavePasswordResult;
import com.google.android.gms.auth.api.identity.SignInCredential;
import com.google.android.gms.auth.api.identity.SignInPassword;
import com.google.android.gms.auth.api.proxy.ProxyRequest;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader$ParseException;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredential;

import java.util.ArrayList;
import java.util.HashSet;

import kotlin.ResultKt;

/**
 * Creator shared by several parcelable types; {@code classId} selects which type is read or allocated.
 */
public final class zzb implements Parcelable.Creator {
    public final int classId;

    public zzb(int classId) {
        this.classId = classId;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.classId) {
            default: {
                int end = ResultKt.validateObjectHeader(parcel);
                String field1 = null;
                int field2 = 0;
                long field3 = 0L;
                byte[] field4 = null;
                Bundle bundle = null;
                int field1000 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001': {
                            field1 = ResultKt.createString(header, parcel);
                            break;
                        }
                        case '\u0002': {
                            field2 = ResultKt.readInt(header, parcel);
                            break;
                        }
                        case '\u03e8': {
                            field1000 = ResultKt.readInt(header, parcel);
                            break;
                        }
                        case '\u0003': {
                            field3 = ResultKt.readLong(header, parcel);
                            break;
                        }
                        case '\u0004': {
                            field4 = ResultKt.createByteArray(header, parcel);
                            break;
                        }
                        case '\u0005': {
                            bundle = ResultKt.createBundle(header, parcel);
                            break;
                        }
                        default: {
                            ResultKt.skipUnknownField(header, parcel);
                        }
                    }
                }
                ResultKt.ensureAtEnd(end, parcel);
                return new ProxyRequest(field1000, field1, field2, field3, field4, bundle);
            }
            case 0: {
                int end = ResultKt.validateObjectHeader(parcel);
                String field2 = null;
                String field1 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001': {
                            field1 = ResultKt.createString(header, parcel);
                            break;
                        }
                        case '\u0002': {
                            field2 = ResultKt.createString(header, parcel);
                            break;
                        }
                        default: {
                            ResultKt.skipUnknownField(header, parcel);
                        }
                    }
                }
                ResultKt.ensureAtEnd(end, parcel);
                return new zza(field1, field2);
            }
            case 1: {
                int end = ResultKt.validateObjectHeader(parcel);
                String field3 = null;
                String field2 = null;
                String field1 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001': {
                            field1 = ResultKt.createString(header, parcel);
                            break;
                        }
                        case '\u0002': {
                            field2 = ResultKt.createString(header, parcel);
                            break;
                        }
                        case '\u0003': {
                            field3 = ResultKt.createString(header, parcel);
                            break;
                        }
                        default: {
                            ResultKt.skipUnknownField(header, parcel);
                        }
                    }
                }
                ResultKt.ensureAtEnd(end, parcel);
                return new com.google.android.gms.ads.internal.offline.buffering.zza(field1, field2, field3);
            }
            case 2: {
                int end = ResultKt.validateObjectHeader(parcel);
                Bundle bundle = null;
                IBinder field10 = null;
                Intent intent = null;
                String field2 = null;
                String field3 = null;
                String field4 = null;
                String field5 = null;
                String field6 = null;
                String field7 = null;
                String field8 = null;
                boolean field11 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0002': {
                            field2 = ResultKt.createString(header, parcel);
                            break;
                        }
                        case '\u0003': {
                            field3 = ResultKt.createString(header, parcel);
                            break;
                        }
                        case '\u0004': {
                            field4 = ResultKt.createString(header, parcel);
                            break;
                        }
                        case '\u0005': {
                            field5 = ResultKt.createString(header, parcel);
                            break;
                        }
                        case '\u0006': {
                            field6 = ResultKt.createString(header, parcel);
                            break;
                        }
                        case '\u0007': {
                            field7 = ResultKt.createString(header, parcel);
                            break;
                        }
                        case '\b': {
                            field8 = ResultKt.createString(header, parcel);
                            break;
                        }
                        case '\t': {
                            intent = (Intent) ResultKt.createParcelable(parcel, header, Intent.CREATOR);
                            break;
                        }
                        case '\n': {
                            field10 = ResultKt.readIBinder(header, parcel);
                            break;
                        }
                        case '\u000b': {
                            field11 = ResultKt.readBoolean(header, parcel);
                            break;
                        }
                        case '\f': {
                            bundle = ResultKt.createBundle(header, parcel);
                            break;
                        }
                        default: {
                            ResultKt.skipUnknownField(header, parcel);
                        }
                    }
                }
                ResultKt.ensureAtEnd(end, parcel);
                return new com.google.android.gms.ads.internal.overlay.zzc(field2, field3, field4, field5, field6, field7, field8, intent, field10, field11, bundle);
            }
            case 3: {
                int end = ResultKt.validateObjectHeader(parcel);
                long field30 = 0L;
                boolean field8 = false;
                int field11 = 0;
                int field12 = 0;
                boolean field29 = false;
                com.google.android.gms.ads.internal.overlay.zzc field2 = null;
                IBinder field3 = null;
                IBinder field4 = null;
                IBinder field5 = null;
                IBinder field6 = null;
                String field7 = null;
                String field9 = null;
                IBinder field10 = null;
                String field13 = null;
                VersionInfoParcel versionInfoParcel = null;
                String field16 = null;
                zzl field17 = null;
                IBinder field18 = null;
                String field19 = null;
                String field24 = null;
                String field25 = null;
                IBinder field26 = null;
                IBinder field27 = null;
                IBinder field28 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0002': {
                            field2 = (com.google.android.gms.ads.internal.overlay.zzc) ResultKt.createParcelable(parcel, header, com.google.android.gms.ads.internal.overlay.zzc.CREATOR);
                            break;
                        }
                        case '\u0003': {
                            field3 = ResultKt.readIBinder(header, parcel);
                            break;
                        }
                        case '\u0004': {
                            field4 = ResultKt.readIBinder(header, parcel);
                            break;
                        }
                        case '\u0005': {
                            field5 = ResultKt.readIBinder(header, parcel);
                            break;
                        }
                        case '\u0006': {
                            field6 = ResultKt.readIBinder(header, parcel);
                            break;
                        }
                        case '\u0007': {
                            field7 = ResultKt.createString(header, parcel);
                            break;
                        }
                        case '\b': {
                            field8 = ResultKt.readBoolean(header, parcel);
                            break;
                        }
                        case '\t': {
                            field9 = ResultKt.createString(header, parcel);
                            break;
                        }
                        case '\n': {
                            field10 = ResultKt.readIBinder(header, parcel);
                            break;
                        }
                        case '\u000b': {
                            field11 = ResultKt.readInt(header, parcel);
                            break;
                        }
                        case '\f': {
                            field12 = ResultKt.readInt(header, parcel);
                            break;
                        }
                        case '\r': {
                            field13 = ResultKt.createString(header, parcel);
                            break;
                        }
                        case '\u000e': {
                            versionInfoParcel = (VersionInfoParcel) ResultKt.createParcelable(parcel, header, VersionInfoParcel.CREATOR);
                            break;
                        }
                        case '\u0010': {
                            field16 = ResultKt.createString(header, parcel);
                            break;
                        }
                        case '\u0011': {
                            field17 = (zzl) ResultKt.createParcelable(parcel, header, zzl.CREATOR);
                            break;
                        }
                        case '\u0012': {
                            field18 = ResultKt.readIBinder(header, parcel);
                            break;
                        }
                        case '\u0013': {
                            field19 = ResultKt.createString(header, parcel);
                            break;
                        }
                        case '\u0018': {
                            field24 = ResultKt.createString(header, parcel);
                            break;
                        }
                        case '\u0019': {
                            field25 = ResultKt.createString(header, parcel);
                            break;
                        }
                        case '\u001a': {
                            field26 = ResultKt.readIBinder(header, parcel);
                            break;
                        }
                        case '\u001b': {
                            field27 = ResultKt.readIBinder(header, parcel);
                            break;
                        }
                        case '\u001c': {
                            field28 = ResultKt.readIBinder(header, parcel);
                            break;
                        }
                        case '\u001d': {
                            field29 = ResultKt.readBoolean(header, parcel);
                            break;
                        }
                        case '\u001e': {
                            field30 = ResultKt.readLong(header, parcel);
                            break;
                        }
                        default: {
                            ResultKt.skipUnknownField(header, parcel);
                        }
                    }
                }
                ResultKt.ensureAtEnd(end, parcel);
                return new AdOverlayInfoParcel(field2, field3, field4, field5, field6, field7, field8, field9, field10, field11, field12, field13, versionInfoParcel, field16, field17, field18, field19, field24, field25, field26, field27, field28, field29, field30);
            }
            case 4: {
                int end = ResultKt.validateObjectHeader(parcel);
                String field2 = null;
                int field3 = 0;
                int field4 = 0;
                boolean field5 = false;
                boolean field6 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0002': {
                            field2 = ResultKt.createString(header, parcel);
                            break;
                        }
                        case '\u0003': {
                            field3 = ResultKt.readInt(header, parcel);
                            break;
                        }
                        case '\u0004': {
                            field4 = ResultKt.readInt(header, parcel);
                            break;
                        }
                        case '\u0005': {
                            field5 = ResultKt.readBoolean(header, parcel);
                            break;
                        }
                        case '\u0006': {
                            field6 = ResultKt.readBoolean(header, parcel);
                            break;
                        }
                        default: {
                            ResultKt.skipUnknownField(header, parcel);
                        }
                    }
                }
                ResultKt.ensureAtEnd(end, parcel);
                return new VersionInfoParcel(field2, field3, field4, field5, field6);
            }
            case 5: {
                int end = ResultKt.validateObjectHeader(parcel);
                String field1 = null;
                int field2 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001': {
                            field1 = ResultKt.createString(header, parcel);
                            break;
                        }
                        case '\u0002': {
                            field2 = ResultKt.readInt(header, parcel);
                            break;
                        }
                        default: {
                            ResultKt.skipUnknownField(header, parcel);
                        }
                    }
                }
                ResultKt.ensureAtEnd(end, parcel);
                return new zzba(field1, field2);
            }
            case 6: {
                int end = ResultKt.validateObjectHeader(parcel);
                String field4 = null;
                float field6 = 0.0f;
                int field7 = 0;
                boolean field10 = false;
                boolean field3 = false;
                boolean field2 = false;
                boolean field8 = false;
                boolean field5 = false;
                boolean field9 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0002': {
                            field2 = ResultKt.readBoolean(header, parcel);
                            break;
                        }
                        case '\u0003': {
                            field3 = ResultKt.readBoolean(header, parcel);
                            break;
                        }
                        case '\u0004': {
                            field4 = ResultKt.createString(header, parcel);
                            break;
                        }
                        case '\u0005': {
                            field5 = ResultKt.readBoolean(header, parcel);
                            break;
                        }
                        case '\u0006': {
                            field6 = ResultKt.readFloat(header, parcel);
                            break;
                        }
                        case '\u0007': {
                            field7 = ResultKt.readInt(header, parcel);
                            break;
                        }
                        case '\b': {
                            field8 = ResultKt.readBoolean(header, parcel);
                            break;
                        }
                        case '\t': {
                            field9 = ResultKt.readBoolean(header, parcel);
                            break;
                        }
                        case '\n': {
                            field10 = ResultKt.readBoolean(header, parcel);
                            break;
                        }
                        default: {
                            ResultKt.skipUnknownField(header, parcel);
                        }
                    }
                }
                ResultKt.ensureAtEnd(end, parcel);
                return new zzl(field2, field3, field4, field5, field6, field7, field8, field9, field10);
            }
            case 7: {
                int end = ResultKt.validateObjectHeader(parcel);
                String field1 = null;
                int field2 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001': {
                            field1 = ResultKt.createString(header, parcel);
                            break;
                        }
                        case '\u0002': {
                            field2 = ResultKt.readInt(header, parcel);
                            break;
                        }
                        default: {
                            ResultKt.skipUnknownField(header, parcel);
                        }
                    }
                }
                ResultKt.ensureAtEnd(end, parcel);
                return new zzc(field1, field2);
            }
            case 8: {
                int end = ResultKt.validateObjectHeader(parcel);
                // Records which field ids were present in the parcel.
                HashSet<Integer> presentFields = new HashSet<Integer>();
                zzs field4 = null;
                ArrayList<zzu> field2 = null;
                int field3 = 0;
                int field1 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0002': {
                            field2 = ResultKt.createTypedList(parcel, header, zzu.CREATOR);
                            presentFields.add(2);
                            break;
                        }
                        case '\u0003': {
                            field3 = ResultKt.readInt(header, parcel);
                            presentFields.add(3);
                            break;
                        }
                        case '\u0004': {
                            field4 = (zzs) ResultKt.createParcelable(parcel, header, zzs.CREATOR);
                            presentFields.add(4);
                            break;
                        }
                        case '\u0001': {
                            field1 = ResultKt.readInt(header, parcel);
                            presentFields.add(1);
                            break;
                        }
                        default: {
                            ResultKt.skipUnknownField(header, parcel);
                        }
                    }
                }
                if (parcel.dataPosition() != end) {
                    throw new SafeParcelReader$ParseException("Overread allowed size end=".concat(String.valueOf(end)), parcel);
                }
                return new zzo(presentFields, field1, field2, field3, field4);
            }
            case 9: {
                int end = ResultKt.validateObjectHeader(parcel);
                ArrayList<String> field6 = null;
                ArrayList<String> field5 = null;
                ArrayList<String> field4 = null;
                ArrayList<String> field3 = null;
                ArrayList<String> field2 = null;
                int field1 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001': {
                            field1 = ResultKt.readInt(header, parcel);
                            break;
                        }
                        case '\u0002': {
                            field2 = ResultKt.createStringList(header, parcel);
                            break;
                        }
                        case '\u0003': {
                            field3 = ResultKt.createStringList(header, parcel);
                            break;
                        }
                        case '\u0004': {
                            field4 = ResultKt.createStringList(header, parcel);
                            break;
                        }
                        case '\u0005': {
                            field5 = ResultKt.createStringList(header, parcel);
                            break;
                        }
                        case '\u0006': {
                            field6 = ResultKt.createStringList(header, parcel);
                            break;
                        }
                        default: {
                            ResultKt.skipUnknownField(header, parcel);
                        }
                    }
                }
                ResultKt.ensureAtEnd(end, parcel);
                return new zzs(field1, field2, field3, field4, field5, field6);
            }
            case 10: {
                int end = ResultKt.validateObjectHeader(parcel);
                // Records which field ids were present in the parcel.
                HashSet<Integer> presentFields = new HashSet<Integer>();
                String field5 = null;
                String field4 = null;
                String field3 = null;
                zzw field2 = null;
                int field1 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0002': {
                            field2 = (zzw) ResultKt.createParcelable(parcel, header, zzw.CREATOR);
                            presentFields.add(2);
                            break;
                        }
                        case '\u0003': {
                            field3 = ResultKt.createString(header, parcel);
                            presentFields.add(3);
                            break;
                        }
                        case '\u0004': {
                            field4 = ResultKt.createString(header, parcel);
                            presentFields.add(4);
                            break;
                        }
                        case '\u0005': {
                            field5 = ResultKt.createString(header, parcel);
                            presentFields.add(5);
                            break;
                        }
                        case '\u0001': {
                            field1 = ResultKt.readInt(header, parcel);
                            presentFields.add(1);
                            break;
                        }
                        default: {
                            ResultKt.skipUnknownField(header, parcel);
                        }
                    }
                }
                if (parcel.dataPosition() != end) {
                    throw new SafeParcelReader$ParseException("Overread allowed size end=".concat(String.valueOf(end)), parcel);
                }
                return new zzu(presentFields, field1, field2, field3, field4, field5);
            }
            case 11: {
                int end = ResultKt.validateObjectHeader(parcel);
                // Records which field ids were present in the parcel.
                HashSet<Integer> presentFields = new HashSet<Integer>();
                PendingIntent pendingIntent = null;
                DeviceMetaData deviceMetaData = null;
                int field3 = 0;
                String field2 = null;
                byte[] field4 = null;
                int field1 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0005': {
                            pendingIntent = (PendingIntent) ResultKt.createParcelable(parcel, header, PendingIntent.CREATOR);
                            presentFields.add(5);
                            break;
                        }
                        case '\u0006': {
                            deviceMetaData = (DeviceMetaData) ResultKt.createParcelable(parcel, header, DeviceMetaData.CREATOR);
                            presentFields.add(6);
                            break;
                        }
                        case '\u0003': {
                            field3 = ResultKt.readInt(header, parcel);
                            presentFields.add(3);
                            break;
                        }
                        case '\u0004': {
                            field4 = ResultKt.createByteArray(header, parcel);
                            presentFields.add(4);
                            break;
                        }
                        case '\u0002': {
                            field2 = ResultKt.createString(header, parcel);
                            presentFields.add(2);
                            break;
                        }
                        case '\u0001': {
                            field1 = ResultKt.readInt(header, parcel);
                            presentFields.add(1);
                            break;
                        }
                        default: {
                            ResultKt.skipUnknownField(header, parcel);
                        }
                    }
                }
                if (parcel.dataPosition() != end) {
                    throw new SafeParcelReader$ParseException("Overread allowed size end=".concat(String.valueOf(end)), parcel);
                }
                return new zzw(presentFields, field1, field2, field3, field4, pendingIntent, deviceMetaData);
            }
            case 12: {
                int end = ResultKt.validateObjectHeader(parcel);
                boolean field2 = false;
                boolean field4 = false;
                int field1 = 0;
                long field3 = 0L;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0003': {
                            field3 = ResultKt.readLong(header, parcel);
                            break;
                        }
                        case '\u0004': {
                            field4 = ResultKt.readBoolean(header, parcel);
                            break;
                        }
                        case '\u0002': {
                            field2 = ResultKt.readBoolean(header, parcel);
                            break;
                        }
                        case '\u0001': {
                            field1 = ResultKt.readInt(header, parcel);
                            break;
                        }
                        default: {
                            ResultKt.skipUnknownField(header, parcel);
                        }
                    }
                }
                ResultKt.ensureAtEnd(end, parcel);
                return new DeviceMetaData(field1, field2, field3, field4);
            }
            case 13: {
                int end = ResultKt.validateObjectHeader(parcel);
                ArrayList<Scope> field1 = null;
                String field7 = null;
                Account account = null;
                String field6 = null;
                String field2 = null;
                Bundle bundle = null;
                boolean field8 = false;
                boolean field3 = false;
                boolean field4 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001': {
                            field1 = ResultKt.createTypedList(parcel, header, Scope.CREATOR);
                            break;
                        }
                        case '\u0002': {
                            field2 = ResultKt.createString(header, parcel);
                            break;
                        }
                        case '\u0003': {
                            field3 = ResultKt.readBoolean(header, parcel);
                            break;
                        }
                        case '\u0004': {
                            field4 = ResultKt.readBoolean(header, parcel);
                            break;
                        }
                        case '\u0005': {
                            account = (Account) ResultKt.createParcelable(parcel, header, Account.CREATOR);
                            break;
                        }
                        case '\u0006': {
                            field6 = ResultKt.createString(header, parcel);
                            break;
                        }
                        case '\u0007': {
                            field7 = ResultKt.createString(header, parcel);
                            break;
                        }
                        case '\b': {
                            field8 = ResultKt.readBoolean(header, parcel);
                            break;
                        }
                        case '\t': {
                            bundle = ResultKt.createBundle(header, parcel);
                            break;
                        }
                        default: {
                            ResultKt.skipUnknownField(header, parcel);
                        }
                    }
                }
                ResultKt.ensureAtEnd(end, parcel);
                return new AuthorizationRequest(field1, field2, field3, field4, account, field6, field7, field8, bundle);
            }
            case 14: {
                int end = ResultKt.validateObjectHeader(parcel);
                ArrayList<String> field4 = null;
                GoogleSignInAccount googleSignInAccount = null;
                String field3 = null;
                String field2 = null;
                String field1 = null;
                PendingIntent pendingIntent = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001': {
                            field1 = ResultKt.createString(header, parcel);
                            break;
                        }
                        case '\u0002': {
                            field2 = ResultKt.createString(header, parcel);
                            break;
                        }
                        case '\u0003': {
                            field3 = ResultKt.createString(header, parcel);
                            break;
                        }
                        case '\u0004': {
                            field4 = ResultKt.createStringList(header, parcel);
                            break;
                        }
                        case '\u0005': {
                            googleSignInAccount = (GoogleSignInAccount) ResultKt.createParcelable(parcel, header, GoogleSignInAccount.CREATOR);
                            break;
                        }
                        case '\u0006': {
                            pendingIntent = (PendingIntent) ResultKt.createParcelable(parcel, header, PendingIntent.CREATOR);
                            break;
                        }
                        default: {
                            ResultKt.skipUnknownField(header, parcel);
                        }
                    }
                }
                ResultKt.ensureAtEnd(end, parcel);
                return new AuthorizationResult(field1, field2, field3, field4, googleSignInAccount, pendingIntent);
            }
            case 15: {
                int end = ResultKt.validateObjectHeader(parcel);
                BeginSignInRequest$PasswordRequestOptions passwordRequestOptions = null;
                BeginSignInRequest$GoogleIdTokenRequestOptions googleIdTokenRequestOptions = null;
                String field3 = null;
                boolean field4 = false;
                int field5 = 0;
                BeginSignInRequest$PasskeysRequestOptions passkeysRequestOptions = null;
                BeginSignInRequest$PasskeyJsonRequestOptions passkeyJsonRequestOptions = null;
                boolean field8 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0002': {
                            googleIdTokenRequestOptions = (BeginSignInRequest$GoogleIdTokenRequestOptions) ResultKt.createParcelable(parcel, header, BeginSignInRequest$GoogleIdTokenRequestOptions.CREATOR);
                            break;
                        }
                        case '\u0001': {
                            passwordRequestOptions = (BeginSignInRequest$PasswordRequestOptions) ResultKt.createParcelable(parcel, header, BeginSignInRequest$PasswordRequestOptions.CREATOR);
                            break;
                        }
                        case '\u0003': {
                            field3 = ResultKt.createString(header, parcel);
                            break;
                        }
                        case '\u0004': {
                            field4 = ResultKt.readBoolean(header, parcel);
                            break;
                        }
                        case '\u0005': {
                            field5 = ResultKt.readInt(header, parcel);
                            break;
                        }
                        case '\u0006': {
                            passkeysRequestOptions = (BeginSignInRequest$PasskeysRequestOptions) ResultKt.createParcelable(parcel, header, BeginSignInRequest$PasskeysRequestOptions.CREATOR);
                            break;
                        }
                        case '\u0007': {
                            passkeyJsonRequestOptions = (BeginSignInRequest$PasskeyJsonRequestOptions) ResultKt.createParcelable(parcel, header, BeginSignInRequest$PasskeyJsonRequestOptions.CREATOR);
                            break;
                        }
                        case '\b': {
                            field8 = ResultKt.readBoolean(header, parcel);
                            break;
                        }
                        default: {
                            ResultKt.skipUnknownField(header, parcel);
                        }
                    }
                }
                ResultKt.ensureAtEnd(end, parcel);
                return new BeginSignInRequest(passwordRequestOptions, googleIdTokenRequestOptions, field3, field4, field5, passkeysRequestOptions, passkeyJsonRequestOptions, field8);
            }
            case 16: {
                int end = ResultKt.validateObjectHeader(parcel);
                PendingIntent pendingIntent = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001': {
                            pendingIntent = (PendingIntent) ResultKt.createParcelable(parcel, header, PendingIntent.CREATOR);
                            break;
                        }
                        default: {
                            ResultKt.skipUnknownField(header, parcel);
                        }
                    }
                }
                ResultKt.ensureAtEnd(end, parcel);
                return new BeginSignInResult(pendingIntent);
            }
            case 17: {
                int end = ResultKt.validateObjectHeader(parcel);
                int field1 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001': {
                            field1 = ResultKt.readInt(header, parcel);
                            break;
                        }
                        default: {
                            ResultKt.skipUnknownField(header, parcel);
                        }
                    }
                }
                ResultKt.ensureAtEnd(end, parcel);
                return new GetPhoneNumberHintIntentRequest(field1);
            }
            case 18: {
                int end = ResultKt.validateObjectHeader(parcel);
                int field6 = 0;
                String field1 = null;
                String field2 = null;
                String field3 = null;
                String field4 = null;
                boolean field5 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001': {
                            field1 = ResultKt.createString(header, parcel);
                            break;
                        }
                        case '\u0002': {
                            field2 = ResultKt.createString(header, parcel);
                            break;
                        }
                        case '\u0003': {
                            field3 = ResultKt.createString(header, parcel);
                            break;
                        }
                        case '\u0004': {
                            field4 = ResultKt.createString(header, parcel);
                            break;
                        }
                        case '\u0005': {
                            field5 = ResultKt.readBoolean(header, parcel);
                            break;
                        }
                        case '\u0006': {
                            field6 = ResultKt.readInt(header, parcel);
                            break;
                        }
                        default: {
                            ResultKt.skipUnknownField(header, parcel);
                        }
                    }
                }
                ResultKt.ensureAtEnd(end, parcel);
                return new GetSignInIntentRequest(field1, field2, field3, field4, field5, field6);
            }
            case 19: {
                int end = ResultKt.validateObjectHeader(parcel);
                boolean field1 = false;
                String field2 = null;
                String field3 = null;
                boolean field4 = false;
                String field5 = null;
                ArrayList<String> field6 = null;
                boolean field7 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001': {
                            field1 = ResultKt.readBoolean(header, parcel);
                            break;
                        }
                        case '\u0002': {
                            field2 = ResultKt.createString(header, parcel);
                            break;
                        }
                        case '\u0003': {
                            field3 = ResultKt.createString(header, parcel);
                            break;
                        }
                        case '\u0004': {
                            field4 = ResultKt.readBoolean(header, parcel);
                            break;
                        }
                        case '\u0005': {
                            field5 = ResultKt.createString(header, parcel);
                            break;
                        }
                        case '\u0006': {
                            field6 = ResultKt.createStringList(header, parcel);
                            break;
                        }
                        case '\u0007': {
                            field7 = ResultKt.readBoolean(header, parcel);
                            break;
                        }
                        default: {
                            ResultKt.skipUnknownField(header, parcel);
                        }
                    }
                }
                ResultKt.ensureAtEnd(end, parcel);
                return new BeginSignInRequest$GoogleIdTokenRequestOptions(field1, field2, field3, field4, field5, field6, field7);
            }
            case 20: {
                int end = ResultKt.validateObjectHeader(parcel);
                boolean field1 = false;
                String field2 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001': {
                            field1 = ResultKt.readBoolean(header, parcel);
                            break;
                        }
                        case '\u0002': {
                            field2 = ResultKt.createString(header, parcel);
                            break;
                        }
                        default: {
                            ResultKt.skipUnknownField(header, parcel);
                        }
                    }
                }
                ResultKt.ensureAtEnd(end, parcel);
                return new BeginSignInRequest$PasskeyJsonRequestOptions(field1, field2);
            }
            case 21: {
                int end = ResultKt.validateObjectHeader(parcel);
                byte[] field2 = null;
                String field3 = null;
                boolean field1 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001': {
                            field1 = ResultKt.readBoolean(header, parcel);
                            break;
                        }
                        case '\u0002': {
                            field2 = ResultKt.createByteArray(header, parcel);
                            break;
                        }
                        case '\u0003': {
                            field3 = ResultKt.createString(header, parcel);
                            break;
                        }
                        default: {
                            ResultKt.skipUnknownField(header, parcel);
                        }
                    }
                }
                ResultKt.ensureAtEnd(end, parcel);
                return new BeginSignInRequest$PasskeysRequestOptions(field2, field3, field1);
            }
            case 22: {
                int end = ResultKt.validateObjectHeader(parcel);
                boolean field1 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001': {
                            field1 = ResultKt.readBoolean(header, parcel);
                            break;
                        }
                        default: {
                            ResultKt.skipUnknownField(header, parcel);
                        }
                    }
                }
                ResultKt.ensureAtEnd(end, parcel);
                return new BeginSignInRequest$PasswordRequestOptions(field1);
            }
            case 23: {
                int end = ResultKt.validateObjectHeader(parcel);
                PendingIntent pendingIntent = null;
                String field2 = null;
                String field3 = null;
                ArrayList<String> field4 = null;
                String field5 = null;
                int field6 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001': {
                            pendingIntent = (PendingIntent) ResultKt.createParcelable(parcel, header, PendingIntent.CREATOR);
                            break;
                        }
                        case '\u0002': {
                            field2 = ResultKt.createString(header, parcel);
                            break;
                        }
                        case '\u0003': {
                            field3 = ResultKt.createString(header, parcel);
                            break;
                        }
                        case '\u0004': {
                            field4 = ResultKt.createStringList(header, parcel);
                            break;
                        }
                        case '\u0005': {
                            field5 = ResultKt.createString(header, parcel);
                            break;
                        }
                        case '\u0006': {
                            field6 = ResultKt.readInt(header, parcel);
                            break;
                        }
                        default: {
                            ResultKt.skipUnknownField(header, parcel);
                        }
                    }
                }
                ResultKt.ensureAtEnd(end, parcel);
                return new SaveAccountLinkingTokenRequest(pendingIntent, field2, field3, field4, field5, field6);
            }
            case 24: {
                int end = ResultKt.validateObjectHeader(parcel);
                PendingIntent pendingIntent = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001': {
                            pendingIntent = (PendingIntent) ResultKt.createParcelable(parcel, header, PendingIntent.CREATOR);
                            break;
                        }
                        default: {
                            ResultKt.skipUnknownField(header, parcel);
                        }
                    }
                }
                ResultKt.ensureAtEnd(end, parcel);
                return new SaveAccountLinkingTokenResult(pendingIntent);
            }
            case 25: {
                int end = ResultKt.validateObjectHeader(parcel);
                int field3 = 0;
                String field2 = null;
                SignInPassword signInPassword = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001': {
                            signInPassword = (SignInPassword) ResultKt.createParcelable(parcel, header, SignInPassword.CREATOR);
                            break;
                        }
                        case '\u0002': {
                            field2 = ResultKt.createString(header, parcel);
                            break;
                        }
                        case '\u0003': {
                            field3 = ResultKt.readInt(header, parcel);
                            break;
                        }
                        default: {
                            ResultKt.skipUnknownField(header, parcel);
                        }
                    }
                }
                ResultKt.ensureAtEnd(end, parcel);
                return new SavePasswordRequest(signInPassword, field2, field3);
            }
            case 26: {
                int end = ResultKt.validateObjectHeader(parcel);
                PendingIntent pendingIntent = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001': {
                            pendingIntent = (PendingIntent) ResultKt.createParcelable(parcel, header, PendingIntent.CREATOR);
                            break;
                        }
                        default: {
                            ResultKt.skipUnknownField(header, parcel);
                        }
                    }
                }
                ResultKt.ensureAtEnd(end, parcel);
                return new SavePasswordResult(pendingIntent);
            }
            case 27: {
                int end = ResultKt.validateObjectHeader(parcel);
                String field1 = null;
                String field2 = null;
                String field8 = null;
                String field4 = null;
                Uri uri = null;
                String field3 = null;
                String field6 = null;
                String field7 = null;
                PublicKeyCredential publicKeyCredential = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001': {
                            field1 = ResultKt.createString(header, parcel);
                            break;
                        }
                        case '\u0002': {
                            field2 = ResultKt.createString(header, parcel);
                            break;
                        }
                        case '\u0003': {
                            field3 = ResultKt.createString(header, parcel);
                            break;
                        }
                        case '\u0004': {
                            field4 = ResultKt.createString(header, parcel);
                            break;
                        }
                        case '\u0005': {
                            uri = (Uri) ResultKt.createParcelable(parcel, header, Uri.CREATOR);
                            break;
                        }
                        case '\u0006': {
                            field6 = ResultKt.createString(header, parcel);
                            break;
                        }
                        case '\u0007': {
                            field7 = ResultKt.createString(header, parcel);
                            break;
                        }
                        case '\b': {
                            field8 = ResultKt.createString(header, parcel);
                            break;
                        }
                        case '\t': {
                            publicKeyCredential = (PublicKeyCredential) ResultKt.createParcelable(parcel, header, PublicKeyCredential.CREATOR);
                            break;
                        }
                        default: {
                            ResultKt.skipUnknownField(header, parcel);
                        }
                    }
                }
                ResultKt.ensureAtEnd(end, parcel);
                return new SignInCredential(field1, field2, field3, field4, uri, field6, field7, field8, publicKeyCredential);
            }
            case 28: {
                int end = ResultKt.validateObjectHeader(parcel);
                String field2 = null;
                String field1 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001': {
                            field1 = ResultKt.createString(header, parcel);
                            break;
                        }
                        case '\u0002': {
                            field2 = ResultKt.createString(header, parcel);
                            break;
                        }
                        default: {
                            ResultKt.skipUnknownField(header, parcel);
                        }
                    }
                }
                ResultKt.ensureAtEnd(end, parcel);
                return new SignInPassword(field1, field2);
            }
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (this.classId) {
            default: {
                return new ProxyRequest[size];
            }
            case 0: {
                return new zza[size];
            }
            case 1: {
                return new com.google.android.gms.ads.internal.offline.buffering.zza[size];
            }
            case 2: {
                return new com.google.android.gms.ads.internal.overlay.zzc[size];
            }
            case 3: {
                return new AdOverlayInfoParcel[size];
            }
            case 4: {
                return new VersionInfoParcel[size];
            }
            case 5: {
                return new zzba[size];
            }
            case 6: {
                return new zzl[size];
            }
            case 7: {
                return new zzc[size];
            }
            case 8: {
                return new zzo[size];
            }
            case 9: {
                return new zzs[size];
            }
            case 10: {
                return new zzu[size];
            }
            case 11: {
                return new zzw[size];
            }
            case 12: {
                return new DeviceMetaData[size];
            }
            case 13: {
                return new AuthorizationRequest[size];
            }
            case 14: {
                return new AuthorizationResult[size];
            }
            case 15: {
                return new BeginSignInRequest[size];
            }
            case 16: {
                return new BeginSignInResult[size];
            }
            case 17: {
                return new GetPhoneNumberHintIntentRequest[size];
            }
            case 18: {
                return new GetSignInIntentRequest[size];
            }
            case 19: {
                return new BeginSignInRequest$GoogleIdTokenRequestOptions[size];
            }
            case 20: {
                return new BeginSignInRequest$PasskeyJsonRequestOptions[size];
            }
            case 21: {
                return new BeginSignInRequest$PasskeysRequestOptions[size];
            }
            case 22: {
                return new BeginSignInRequest$PasswordRequestOptions[size];
            }
            case 23: {
                return new SaveAccountLinkingTokenRequest[size];
            }
            case 24: {
                return new SaveAccountLinkingTokenResult[size];
            }
            case 25: {
                return new SavePasswordRequest[size];
            }
            case 26: {
                return new SavePasswordResult[size];
            }
            case 27: {
                return new SignInCredential[size];
            }
            case 28: 
        }
        return new SignInPassword[size];
    }
}
