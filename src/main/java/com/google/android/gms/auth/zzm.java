/*
 * Decodes Android Parcels into about thirty parcelable types through one Parcelable.Creator, and
 * an id given to the constructor picks the type that both createFromParcel and newArray produce.
 * Every createFromParcel branch follows the same path. It reads the object header to get an end
 * offset, then loops over field headers while the cursor is before that offset. It switches on the
 * field number held in each header's low 16 bits, stores the value in a local, and hands any
 * unlisted number to Okio.skipUnknownField. Finally it calls Okio.ensureAtEnd and passes the
 * locals to the target constructor. Fields can arrive in any order, a repeated field keeps its
 * last value, and a missing field leaves the default its local was given before the loop. The two
 * static zza overloads write GetServiceRequest and zzau with the same field numbers that branch 21
 * and the default branch read back, so writer and reader numbering must change together.
 */
package com.google.android.gms.auth;

import android.accounts.Account;
import android.app.PendingIntent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.core.net.UriCompat;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.ads.internal.overlay.zzc;
import com.google.android.gms.ads.internal.util.zzaz;
import com.google.android.gms.ads.internal.zzj;
import com.google.android.gms.appset.zza;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.SignInAccount;
import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;
import com.google.android.gms.auth.api.signin.internal.SignInConfiguration;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;
import com.google.android.gms.common.internal.GetServiceRequest;
import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.internal.zat;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.common.internal.zax;
import com.google.android.gms.common.zzo;
import com.google.android.gms.common.zzq;
import com.google.android.gms.common.zzs;
import com.google.android.gms.internal.ads.zzbzz;
import com.google.android.gms.measurement.internal.zzac;
import com.google.android.gms.measurement.internal.zzas;
import com.google.android.gms.measurement.internal.zzau;
import com.google.android.gms.measurement.internal.zzlk;

import java.util.ArrayList;

import okio.Okio;

/**
 * The final id set at construction is the only state. Both Creator methods switch on it with the
 * same mapping from id to type, so one instance builds objects of one type and arrays of that same
 * type.
 */
public final class zzm implements Parcelable.Creator {
    // Selects which parcelable type this creator reads and builds.
    public final int $r8$classId;

    /**
     * Any int is accepted. Ids 0 to 28 select a named branch in both switches, and any other
     * value, negative ones included, falls to the default branch that handles zzau.
     */
    public zzm(int i) {
        this.$r8$classId = i;
    }

    // Writes a GetServiceRequest as a safe-parcelable object with numbered fields.
    public static void zza(GetServiceRequest getServiceRequest, Parcel parcel, int i) {
        // The start value returned here is passed to UriCompat.zzb after the last field, so every
        // field write below must happen between those two calls to belong to this object.
        int start = UriCompat.zza(parcel, 20293);
        // Fields 1, 2 and 3 are read back by case 21 of createFromParcel into the first three
        // constructor arguments, in this same order; renumbering one side without the other would
        // put values into the wrong arguments.
        UriCompat.writeInt(parcel, 1, getServiceRequest.zzc_3);
        UriCompat.writeInt(parcel, 2, getServiceRequest.zzd);
        UriCompat.writeInt(parcel, 3, getServiceRequest.zze);
        UriCompat.writeString(parcel, 4, getServiceRequest.zzf);
        // Field 5 carries a binder, which case 21 reads with Okio.readIBinder and passes as the
        // fifth constructor argument.
        UriCompat.writeIBinder(parcel, 5, getServiceRequest.zzg);
        // The flags argument i is handed on to every typed array and parcelable write so that
        // nested objects are written under the caller's flags. Field 6 comes back in case 21 as a
        // Scope array.
        UriCompat.writeTypedArray(parcel, 6, getServiceRequest.zzh, i);
        UriCompat.writeBundle(parcel, 7, getServiceRequest.zzi);
        // Field 8 is read back in case 21 as an Account through Account.CREATOR.
        UriCompat.writeParcelable(parcel, 8, getServiceRequest.zzj, i);
        // Number 9 is never written here. The reader lists case 9 together with default, so a 9
        // from any writer is skipped and not stored.
        UriCompat.writeTypedArray(parcel, 10, getServiceRequest.zzk, i);
        UriCompat.writeTypedArray(parcel, 11, getServiceRequest.zzl, i);
        // Fields 12 to 15 match case 21's readers for '\f', '\r', 14 and 15: a boolean, an int, a
        // boolean and a string, in that order.
        UriCompat.writeBoolean(parcel, 12, getServiceRequest.zzm_2);
        UriCompat.writeInt(parcel, 13, getServiceRequest.zzn);
        UriCompat.writeBoolean(parcel, 14, getServiceRequest.zzo);
        UriCompat.writeString(parcel, 15, getServiceRequest.zzp);
        // Uses the start value from the first line to finish the object after the fields, so it
        // must stay the last write.
        UriCompat.zzb(parcel, start);
    }

    /**
     * Reads one object starting at the parcel's current position. A parcel positioned anywhere
     * else would make the first readInt misread a header. Only the branch for this instance's id
     * runs, so locals shared across branches start fresh on each call.
     */
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // Cases 6, 19 and 28 share this local, so each gets null when its parcel has no bundle
        // field.
        Bundle bundle = null;
        // Many branches share this local for one int field: cases 0, 2, 5, 6, 8, 11, 13, 15, 17,
        // 22, 23 and 25. Since one call runs only one case, it starts at 0 each time and stays 0
        // when that field is absent.
        int i = 0;
        // Ids 12 and 13 show up below as the char literals '\f' and '\r', whose values are 12 and
        // 13.
        switch (this.$r8$classId) {
            case 0:
                // Case 0 builds TokenData from fields 1 to 7. The value returned here is the end
                // offset that bounds the field loop and is later passed to Okio.ensureAtEnd.
                int validateObjectHeader = Okio.validateObjectHeader(parcel);
                ArrayList arrayList = null;
                Long l = null;
                String str = null;
                String str2 = null;
                boolean z = false;
                boolean z2 = false;
                // The loop stops once the cursor reaches the end offset. A parcel with no fields
                // skips the loop entirely and builds the object from the defaults above.
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    // Casting to char keeps only the low 16 bits as an unsigned value, so a header
                    // int of 0x00080006 selects case 6. The whole int is still passed to each
                    // helper, which needs the rest of the header.
                    switch ((char) readInt) {
                        case 1:
                            i = Okio.readInt(parcel, readInt);
                            break;
                        case 2:
                            str = Okio.createString(parcel, readInt);
                            break;
                        case 3:
                            // Field 3 is a nullable Long. A size of zero yields null instead of
                            // reading eight bytes, which tells "absent value" apart from a stored
                            // 0L.
                            int readSize = Okio.readSize(parcel, readInt);
                            if (readSize != 0) {
                                // Before the long is read, the non-zero size goes to Okio.zza with
                                // 8, which matches the byte width of the long that follows.
                                Okio.zza(parcel, readSize, 8);
                                l = Long.valueOf(parcel.readLong());
                                break;
                            } else {
                                l = null;
                                break;
                            }
                        case 4:
                            z = Okio.readBoolean(parcel, readInt);
                            break;
                        case 5:
                            z2 = Okio.readBoolean(parcel, readInt);
                            break;
                        case 6:
                            arrayList = Okio.createStringList(parcel, readInt);
                            break;
                        case 7:
                            str2 = Okio.createString(parcel, readInt);
                            break;
                        default:
                            // Unlisted numbers are skipped rather than rejected, so a parcel with
                            // extra fields still decodes, and their contents are discarded.
                            Okio.skipUnknownField(parcel, readInt);
                            break;
                    }
                }
                // Runs after the loop in every branch and receives the end offset read at the
                // start of the branch.
                Okio.ensureAtEnd(parcel, validateObjectHeader);
                // Arguments follow field order 1 through 7, and field 3 may be null as described
                // above.
                return new TokenData(i, str, l, z, z2, arrayList, str2);
            case 1:
                // Case 1 builds AdOverlayInfoParcel from fields 2 to 14 and 16 to 27, which are
                // nested parcelables, binders, strings, ints and one boolean.
                int validateObjectHeader2 = Okio.validateObjectHeader(parcel);
                zzc overlayInfoParcel = null;
                IBinder iBinder = null;
                IBinder iBinder2 = null;
                IBinder iBinder3 = null;
                IBinder iBinder4 = null;
                String str3 = null;
                String str4 = null;
                IBinder iBinder5 = null;
                String str5 = null;
                zzbzz nestedParcel = null;
                String str6 = null;
                zzj settings = null;
                IBinder iBinder6 = null;
                String str7 = null;
                IBinder iBinder7 = null;
                IBinder iBinder8 = null;
                IBinder iBinder9 = null;
                IBinder iBinder10 = null;
                String str8 = null;
                String str9 = null;
                IBinder iBinder11 = null;
                IBinder iBinder12 = null;
                boolean z3 = false;
                int i2 = 0;
                int i3 = 0;
                // The loop is the same as in the other branches, but dispatch is split across two
                // switches.
                while (parcel.dataPosition() < validateObjectHeader2) {
                    int readInt2 = parcel.readInt();
                    char c = (char) readInt2;
                    // Cases 2 to 14 end with continue, which goes straight to the next loop
                    // iteration. Only numbers not listed here reach the inner switch under
                    // default.
                    switch (c) {
                        case 2:
                            // Field 2 is decoded as a nested object through zzc.CREATOR and stays
                            // null when absent.
                            overlayInfoParcel = (zzc) Okio.createParcelable(parcel, readInt2, zzc.CREATOR);
                            continue;
                        case 3:
                            iBinder = Okio.readIBinder(parcel, readInt2);
                            continue;
                        case 4:
                            iBinder2 = Okio.readIBinder(parcel, readInt2);
                            continue;
                        case 5:
                            iBinder3 = Okio.readIBinder(parcel, readInt2);
                            continue;
                        case 6:
                            iBinder4 = Okio.readIBinder(parcel, readInt2);
                            continue;
                        case 7:
                            str3 = Okio.createString(parcel, readInt2);
                            continue;
                        case 8:
                            z3 = Okio.readBoolean(parcel, readInt2);
                            continue;
                        case 9:
                            str4 = Okio.createString(parcel, readInt2);
                            continue;
                        // '\n', '\f' and '\r' are fields 10, 12 and 13; written as char literals,
                        // they sit among the numeric cases.
                        case '\n':
                            iBinder5 = Okio.readIBinder(parcel, readInt2);
                            continue;
                        case 11:
                            i2 = Okio.readInt(parcel, readInt2);
                            continue;
                        case '\f':
                            i3 = Okio.readInt(parcel, readInt2);
                            continue;
                        case '\r':
                            str5 = Okio.createString(parcel, readInt2);
                            continue;
                        case 14:
                            // Field 14 is a nested parcelable decoded through zzbzz.CREATOR.
                            nestedParcel = (zzbzz) Okio.createParcelable(parcel, readInt2, zzbzz.CREATOR);
                            continue;
                        default:
                            // Handles fields 16 to 27 on the same char value. Here break leaves
                            // only this inner switch, and the loop then reads the next header.
                            switch (c) {
                                case 16:
                                    str6 = Okio.createString(parcel, readInt2);
                                    break;
                                case 17:
                                    // Field 17 is built through zzj.CREATOR. This creator's own
                                    // case 3 also returns zzj objects.
                                    settings = (zzj) Okio.createParcelable(parcel, readInt2, zzj.CREATOR);
                                    break;
                                case 18:
                                    iBinder6 = Okio.readIBinder(parcel, readInt2);
                                    break;
                                case 19:
                                    str7 = Okio.createString(parcel, readInt2);
                                    break;
                                case 20:
                                    iBinder7 = Okio.readIBinder(parcel, readInt2);
                                    break;
                                case 21:
                                    iBinder8 = Okio.readIBinder(parcel, readInt2);
                                    break;
                                case 22:
                                    iBinder9 = Okio.readIBinder(parcel, readInt2);
                                    break;
                                case 23:
                                    iBinder10 = Okio.readIBinder(parcel, readInt2);
                                    break;
                                case 24:
                                    str8 = Okio.createString(parcel, readInt2);
                                    break;
                                case 25:
                                    str9 = Okio.createString(parcel, readInt2);
                                    break;
                                case 26:
                                    iBinder11 = Okio.readIBinder(parcel, readInt2);
                                    break;
                                case 27:
                                    iBinder12 = Okio.readIBinder(parcel, readInt2);
                                    break;
                                default:
                                    // Fields 1 and 15 are not listed in either switch, so they
                                    // land here and are skipped like any number above 27.
                                    Okio.skipUnknownField(parcel, readInt2);
                                    break;
                            }
                    }
                }
                Okio.ensureAtEnd(parcel, validateObjectHeader2);
                // Arguments follow ascending field number from 2 to 27, leaving out 15. An absent
                // binder or string is passed as null, and an absent int or boolean as 0 or false.
                return new AdOverlayInfoParcel(overlayInfoParcel, iBinder, iBinder2, iBinder3, iBinder4, str3, z3, str4, iBinder5, i2, i3, str5, nestedParcel, str6, settings, iBinder6, str7, iBinder7, iBinder8, iBinder9, iBinder10, str8, str9, iBinder11, iBinder12);
            case 2:
                // Case 2 reads a string from field 1 and an int from field 2 into the shared int
                // local.
                int validateObjectHeader3 = Okio.validateObjectHeader(parcel);
                String str10 = null;
                while (parcel.dataPosition() < validateObjectHeader3) {
                    int readInt3 = parcel.readInt();
                    char c2 = (char) readInt3;
                    // The if-chain tests field 1 first, then sends anything other than 2 to skip,
                    // so the final else handles exactly field 2.
                    if (c2 == 1) {
                        str10 = Okio.createString(parcel, readInt3);
                    } else if (c2 != 2) {
                        Okio.skipUnknownField(parcel, readInt3);
                    } else {
                        i = Okio.readInt(parcel, readInt3);
                    }
                }
                Okio.ensureAtEnd(parcel, validateObjectHeader3);
                // Passes the field 1 string and then the field 2 int; either falls back to null or
                // 0 when absent.
                return new zzaz(str10, i);
            case 3:
                // Case 3 builds zzj from fields 2 to 10, mostly booleans, plus a string, a float
                // and an int.
                int validateObjectHeader4 = Okio.validateObjectHeader(parcel);
                boolean z4 = false;
                boolean z5 = false;
                String str11 = null;
                boolean z6 = false;
                float f = 0.0f;
                int i4 = 0;
                boolean z7 = false;
                boolean z8 = false;
                boolean z9 = false;
                while (parcel.dataPosition() < validateObjectHeader4) {
                    int readInt4 = parcel.readInt();
                    switch ((char) readInt4) {
                        case 2:
                            z4 = Okio.readBoolean(parcel, readInt4);
                            break;
                        case 3:
                            z5 = Okio.readBoolean(parcel, readInt4);
                            break;
                        case 4:
                            str11 = Okio.createString(parcel, readInt4);
                            break;
                        case 5:
                            z6 = Okio.readBoolean(parcel, readInt4);
                            break;
                        case 6:
                            // Field 6 is a float. Okio.zzb gets the header and 4, which matches a
                            // float's byte width, before parcel.readFloat reads the value
                            // directly.
                            Okio.zzb(parcel, readInt4, 4);
                            f = parcel.readFloat();
                            break;
                        case 7:
                            i4 = Okio.readInt(parcel, readInt4);
                            break;
                        case 8:
                            z7 = Okio.readBoolean(parcel, readInt4);
                            break;
                        case 9:
                            z8 = Okio.readBoolean(parcel, readInt4);
                            break;
                        case 10:
                            z9 = Okio.readBoolean(parcel, readInt4);
                            break;
                        default:
                            Okio.skipUnknownField(parcel, readInt4);
                            break;
                    }
                }
                Okio.ensureAtEnd(parcel, validateObjectHeader4);
                // Arguments follow field order 2 through 10, and f stays 0.0f when field 6 is
                // absent.
                return new zzj(z4, z5, str11, z6, f, i4, z7, z8, z9);
            case 4:
                // Case 4 reads two strings, fields 1 and 2, the same way case 2 reads its string
                // and int.
                int validateObjectHeader5 = Okio.validateObjectHeader(parcel);
                String str12 = null;
                String str13 = null;
                while (parcel.dataPosition() < validateObjectHeader5) {
                    int readInt5 = parcel.readInt();
                    char c3 = (char) readInt5;
                    if (c3 == 1) {
                        str12 = Okio.createString(parcel, readInt5);
                    } else if (c3 != 2) {
                        Okio.skipUnknownField(parcel, readInt5);
                    } else {
                        str13 = Okio.createString(parcel, readInt5);
                    }
                }
                Okio.ensureAtEnd(parcel, validateObjectHeader5);
                // Field 1 goes first and field 2 second; either is null when missing.
                return new zza(str12, str13);
            case 5:
                // Case 5 has the same layout as case 2, a string in field 1 and an int in field 2,
                // but returns the appset zzc type.
                int validateObjectHeader6 = Okio.validateObjectHeader(parcel);
                String str14 = null;
                while (parcel.dataPosition() < validateObjectHeader6) {
                    int readInt6 = parcel.readInt();
                    char c4 = (char) readInt6;
                    if (c4 == 1) {
                        str14 = Okio.createString(parcel, readInt6);
                    } else if (c4 != 2) {
                        Okio.skipUnknownField(parcel, readInt6);
                    } else {
                        i = Okio.readInt(parcel, readInt6);
                    }
                }
                Okio.ensureAtEnd(parcel, validateObjectHeader6);
                // The fully qualified name keeps this type apart from the overlay zzc imported for
                // case 1.
                return new com.google.android.gms.appset.zzc(str14, i);
            case 6:
                // Case 6 reads two ints and a bundle. Field 1 goes into the shared int local, and
                // field 3 goes into the shared bundle local.
                int validateObjectHeader7 = Okio.validateObjectHeader(parcel);
                int i5 = 0;
                while (parcel.dataPosition() < validateObjectHeader7) {
                    int readInt7 = parcel.readInt();
                    char c5 = (char) readInt7;
                    if (c5 == 1) {
                        i = Okio.readInt(parcel, readInt7);
                    } else if (c5 == 2) {
                        i5 = Okio.readInt(parcel, readInt7);
                    } else if (c5 != 3) {
                        Okio.skipUnknownField(parcel, readInt7);
                    } else {
                        // Okio.createBundle reads field 3. The bundle stays null when absent,
                        // since this case never assigns a fresh Bundle.
                        bundle = Okio.createBundle(parcel, readInt7);
                    }
                }
                Okio.ensureAtEnd(parcel, validateObjectHeader7);
                // Arguments are field 1, field 2, then field 3.
                return new GoogleSignInOptionsExtensionParcelable(i, i5, bundle);
            case 7:
                // Case 7 accepts only fields 2 and 5. Numbers 1, 3 and 4 are skipped like any
                // other unknown number.
                int validateObjectHeader8 = Okio.validateObjectHeader(parcel);
                GoogleSignInOptions googleSignInOptions = null;
                String str15 = null;
                while (parcel.dataPosition() < validateObjectHeader8) {
                    int readInt8 = parcel.readInt();
                    char c6 = (char) readInt8;
                    if (c6 == 2) {
                        str15 = Okio.createString(parcel, readInt8);
                    } else if (c6 != 5) {
                        Okio.skipUnknownField(parcel, readInt8);
                    } else {
                        // Field 5 is decoded with GoogleSignInOptions.CREATOR, the type this
                        // creator's case 9 also returns.
                        googleSignInOptions = (GoogleSignInOptions) Okio.createParcelable(parcel, readInt8, GoogleSignInOptions.CREATOR);
                    }
                }
                Okio.ensureAtEnd(parcel, validateObjectHeader8);
                // The field 2 string comes before the field 5 options in the constructor call.
                return new SignInConfiguration(str15, googleSignInOptions);
            case 8:
                // Case 8 builds GoogleSignInAccount from fields 1 to 12: an int, strings, a Uri, a
                // long and a list of Scope.
                int validateObjectHeader9 = Okio.validateObjectHeader(parcel);
                long j = 0;
                ArrayList arrayList2 = null;
                String str16 = null;
                String str17 = null;
                String str18 = null;
                String str19 = null;
                Uri uri = null;
                String str20 = null;
                String str21 = null;
                String str22 = null;
                String str23 = null;
                while (parcel.dataPosition() < validateObjectHeader9) {
                    int readInt9 = parcel.readInt();
                    switch ((char) readInt9) {
                        case 1:
                            i = Okio.readInt(parcel, readInt9);
                            break;
                        case 2:
                            str16 = Okio.createString(parcel, readInt9);
                            break;
                        case 3:
                            str17 = Okio.createString(parcel, readInt9);
                            break;
                        case 4:
                            str18 = Okio.createString(parcel, readInt9);
                            break;
                        case 5:
                            str19 = Okio.createString(parcel, readInt9);
                            break;
                        case 6:
                            // Field 6 is decoded with the platform Uri.CREATOR and is null when
                            // absent.
                            uri = (Uri) Okio.createParcelable(parcel, readInt9, Uri.CREATOR);
                            break;
                        case 7:
                            str20 = Okio.createString(parcel, readInt9);
                            break;
                        case 8:
                            // Field 8 is the only long, and it defaults to 0 when missing.
                            j = Okio.readLong(parcel, readInt9);
                            break;
                        case 9:
                            str21 = Okio.createString(parcel, readInt9);
                            break;
                        case 10:
                            // Field 10 becomes a typed list built through Scope.CREATOR; absence
                            // leaves the list null, not empty.
                            arrayList2 = Okio.createTypedList(parcel, readInt9, Scope.CREATOR);
                            break;
                        case 11:
                            str22 = Okio.createString(parcel, readInt9);
                            break;
                        case '\f':
                            str23 = Okio.createString(parcel, readInt9);
                            break;
                        default:
                            Okio.skipUnknownField(parcel, readInt9);
                            break;
                    }
                }
                Okio.ensureAtEnd(parcel, validateObjectHeader9);
                // Arguments follow field order 1 to 12, with field 1 in the shared int local.
                return new GoogleSignInAccount(i, str16, str17, str18, str19, uri, str20, j, str21, arrayList2, str22, str23);
            case 9:
                // Case 9 builds GoogleSignInOptions from fields 1 to 10, which include a Scope
                // list, an Account, three booleans, strings and an extension list.
                int validateObjectHeader10 = Okio.validateObjectHeader(parcel);
                int i6 = 0;
                ArrayList arrayList3 = null;
                Account account2 = null;
                String str25 = null;
                String str26 = null;
                String str27 = null;
                ArrayList list = null;
                boolean z10 = false;
                boolean z11 = false;
                boolean z12 = false;
                while (parcel.dataPosition() < validateObjectHeader10) {
                    int readInt10 = parcel.readInt();
                    switch ((char) readInt10) {
                        case 1:
                            i6 = Okio.readInt(parcel, readInt10);
                            break;
                        case 2:
                            arrayList3 = Okio.createTypedList(parcel, readInt10, Scope.CREATOR);
                            break;
                        case 3:
                            account2 = (Account) Okio.createParcelable(parcel, readInt10, Account.CREATOR);
                            break;
                        case 4:
                            z10 = Okio.readBoolean(parcel, readInt10);
                            break;
                        case 5:
                            z11 = Okio.readBoolean(parcel, readInt10);
                            break;
                        case 6:
                            z12 = Okio.readBoolean(parcel, readInt10);
                            break;
                        case 7:
                            str25 = Okio.createString(parcel, readInt10);
                            break;
                        case 8:
                            str26 = Okio.createString(parcel, readInt10);
                            break;
                        case 9:
                            // Field 9 is a typed list whose elements come from
                            // GoogleSignInOptionsExtensionParcelable.CREATOR, the type built by
                            // case 6.
                            list = Okio.createTypedList(parcel, readInt10, GoogleSignInOptionsExtensionParcelable.CREATOR);
                            break;
                        case 10:
                            str27 = Okio.createString(parcel, readInt10);
                            break;
                        default:
                            Okio.skipUnknownField(parcel, readInt10);
                            break;
                    }
                }
                Okio.ensureAtEnd(parcel, validateObjectHeader10);
                // The raw extension list from field 9 goes through GoogleSignInOptions.zam before
                // the constructor sees it. Field 10 comes last, after that converted value.
                return new GoogleSignInOptions(i6, arrayList3, account2, z10, z11, z12, str25, str26, GoogleSignInOptions.zam(list), str27);
            case 10:
                // Case 10 reads fields 4, 7 and 8. Numbers 1 to 3, 5 and 6 are skipped.
                int validateObjectHeader11 = Okio.validateObjectHeader(parcel);
                // Both strings start empty, not null, so a parcel that lacks field 4 or 8 still
                // hands a non-null string to the constructor.
                String str28 = "";
                String str29 = str28;
                GoogleSignInAccount googleSignInAccount = null;
                while (parcel.dataPosition() < validateObjectHeader11) {
                    int readInt11 = parcel.readInt();
                    char c7 = (char) readInt11;
                    if (c7 == 4) {
                        str28 = Okio.createString(parcel, readInt11);
                    } else if (c7 == 7) {
                        googleSignInAccount = (GoogleSignInAccount) Okio.createParcelable(parcel, readInt11, GoogleSignInAccount.CREATOR);
                    } else if (c7 != 8) {
                        Okio.skipUnknownField(parcel, readInt11);
                    } else {
                        str29 = Okio.createString(parcel, readInt11);
                    }
                }
                Okio.ensureAtEnd(parcel, validateObjectHeader11);
                // Arguments are field 4, field 7, then field 8; the account is null when field 7
                // is absent.
                return new SignInAccount(str28, googleSignInAccount, str29);
            case 11:
                // Case 11 reads an int from field 1 and a string from field 2.
                int validateObjectHeader12 = Okio.validateObjectHeader(parcel);
                String str30 = null;
                while (parcel.dataPosition() < validateObjectHeader12) {
                    int readInt12 = parcel.readInt();
                    char c8 = (char) readInt12;
                    if (c8 == 1) {
                        i = Okio.readInt(parcel, readInt12);
                    } else if (c8 != 2) {
                        Okio.skipUnknownField(parcel, readInt12);
                    } else {
                        str30 = Okio.createString(parcel, readInt12);
                    }
                }
                Okio.ensureAtEnd(parcel, validateObjectHeader12);
                // Scope takes the field 2 string first and the field 1 int second, the reverse of
                // field order.
                return new Scope(str30, i);
            case '\f':
                // Case 12 builds Status from fields 1 to 4 and from field 1000, which still fits
                // in the 16-bit field number.
                int validateObjectHeader13 = Okio.validateObjectHeader(parcel);
                String str31 = null;
                PendingIntent pendingIntent = null;
                ConnectionResult connectionResult = null;
                int i7 = 0;
                int i8 = 0;
                while (parcel.dataPosition() < validateObjectHeader13) {
                    int readInt13 = parcel.readInt();
                    char c9 = (char) readInt13;
                    if (c9 == 1) {
                        i8 = Okio.readInt(parcel, readInt13);
                    } else if (c9 == 2) {
                        str31 = Okio.createString(parcel, readInt13);
                    } else if (c9 == 3) {
                        pendingIntent = (PendingIntent) Okio.createParcelable(parcel, readInt13, PendingIntent.CREATOR);
                    } else if (c9 == 4) {
                        connectionResult = (ConnectionResult) Okio.createParcelable(parcel, readInt13, ConnectionResult.CREATOR);
                    } else if (c9 != 1000) {
                        Okio.skipUnknownField(parcel, readInt13);
                    } else {
                        i7 = Okio.readInt(parcel, readInt13);
                    }
                }
                Okio.ensureAtEnd(parcel, validateObjectHeader13);
                // The field 1000 int comes first, followed by fields 1, 2, 3 and 4 in order.
                return new Status(i7, i8, str31, pendingIntent, connectionResult);
            case '\r':
                // Case 13 reads an int from field 1 and a list from field 2.
                int validateObjectHeader14 = Okio.validateObjectHeader(parcel);
                ArrayList list2 = null;
                while (parcel.dataPosition() < validateObjectHeader14) {
                    int readInt14 = parcel.readInt();
                    char c10 = (char) readInt14;
                    if (c10 == 1) {
                        i = Okio.readInt(parcel, readInt14);
                    } else if (c10 != 2) {
                        Okio.skipUnknownField(parcel, readInt14);
                    } else {
                        // The list elements are built through MethodInvocation.CREATOR, the type
                        // returned by case 14.
                        list2 = Okio.createTypedList(parcel, readInt14, MethodInvocation.CREATOR);
                    }
                }
                Okio.ensureAtEnd(parcel, validateObjectHeader14);
                // The list is null, not empty, when field 2 is absent.
                return new TelemetryData(i, list2);
            case 14:
                // Case 14 builds MethodInvocation from fields 1 to 9: five ints, two longs and two
                // strings.
                int validateObjectHeader15 = Okio.validateObjectHeader(parcel);
                long j2 = 0;
                long j3 = 0;
                String str32 = null;
                String str33 = null;
                int i9 = 0;
                int i10 = 0;
                int i11 = 0;
                int i12 = 0;
                // Field 9 starts at -1 while the other ints start at 0, so a parcel without field
                // 9 yields -1 for that argument.
                int i13 = -1;
                while (parcel.dataPosition() < validateObjectHeader15) {
                    int readInt15 = parcel.readInt();
                    switch ((char) readInt15) {
                        case 1:
                            i9 = Okio.readInt(parcel, readInt15);
                            break;
                        case 2:
                            i10 = Okio.readInt(parcel, readInt15);
                            break;
                        case 3:
                            i11 = Okio.readInt(parcel, readInt15);
                            break;
                        case 4:
                            j2 = Okio.readLong(parcel, readInt15);
                            break;
                        case 5:
                            j3 = Okio.readLong(parcel, readInt15);
                            break;
                        case 6:
                            str32 = Okio.createString(parcel, readInt15);
                            break;
                        case 7:
                            str33 = Okio.createString(parcel, readInt15);
                            break;
                        case 8:
                            i12 = Okio.readInt(parcel, readInt15);
                            break;
                        case 9:
                            i13 = Okio.readInt(parcel, readInt15);
                            break;
                        default:
                            Okio.skipUnknownField(parcel, readInt15);
                            break;
                    }
                }
                Okio.ensureAtEnd(parcel, validateObjectHeader15);
                // Arguments follow field order 1 through 9.
                return new MethodInvocation(i9, i10, i11, j2, j3, str32, str33, i12, i13);
            case 15:
                // Case 15 reads fields 1 to 4: an int, an Account, an int and a
                // GoogleSignInAccount.
                int validateObjectHeader16 = Okio.validateObjectHeader(parcel);
                int i14 = 0;
                GoogleSignInAccount googleSignInAccount2 = null;
                Account account3 = null;
                while (parcel.dataPosition() < validateObjectHeader16) {
                    int readInt16 = parcel.readInt();
                    char c11 = (char) readInt16;
                    if (c11 == 1) {
                        i = Okio.readInt(parcel, readInt16);
                    } else if (c11 == 2) {
                        account3 = (Account) Okio.createParcelable(parcel, readInt16, Account.CREATOR);
                    } else if (c11 == 3) {
                        i14 = Okio.readInt(parcel, readInt16);
                    } else if (c11 != 4) {
                        Okio.skipUnknownField(parcel, readInt16);
                    } else {
                        googleSignInAccount2 = (GoogleSignInAccount) Okio.createParcelable(parcel, readInt16, GoogleSignInAccount.CREATOR);
                    }
                }
                Okio.ensureAtEnd(parcel, validateObjectHeader16);
                // Field 1 and field 2 are passed first, then field 3 and field 4, in field order.
                return new zat(i, account3, i14, googleSignInAccount2);
            case 16:
                // Case 16 reads fields 1 to 5: an int, a binder, a ConnectionResult and two
                // booleans.
                int validateObjectHeader17 = Okio.validateObjectHeader(parcel);
                int i15 = 0;
                IBinder iBinder13 = null;
                ConnectionResult connectionResult2 = null;
                boolean z13 = false;
                boolean z14 = false;
                while (parcel.dataPosition() < validateObjectHeader17) {
                    int readInt17 = parcel.readInt();
                    char c12 = (char) readInt17;
                    if (c12 == 1) {
                        i15 = Okio.readInt(parcel, readInt17);
                    } else if (c12 == 2) {
                        iBinder13 = Okio.readIBinder(parcel, readInt17);
                    } else if (c12 == 3) {
                        // Field 3 uses ConnectionResult.CREATOR, the type this creator builds in
                        // case 22.
                        connectionResult2 = (ConnectionResult) Okio.createParcelable(parcel, readInt17, ConnectionResult.CREATOR);
                    } else if (c12 == 4) {
                        z13 = Okio.readBoolean(parcel, readInt17);
                    } else if (c12 != 5) {
                        Okio.skipUnknownField(parcel, readInt17);
                    } else {
                        z14 = Okio.readBoolean(parcel, readInt17);
                    }
                }
                Okio.ensureAtEnd(parcel, validateObjectHeader17);
                // Arguments follow field order 1 through 5.
                return new zav(i15, iBinder13, connectionResult2, z13, z14);
            case 17:
                // Case 17 reads three ints from fields 1 to 3 and a Scope array from field 4.
                int validateObjectHeader18 = Okio.validateObjectHeader(parcel);
                int i16 = 0;
                int i17 = 0;
                Scope[] scopeArr = null;
                while (parcel.dataPosition() < validateObjectHeader18) {
                    int readInt18 = parcel.readInt();
                    char c13 = (char) readInt18;
                    if (c13 == 1) {
                        i = Okio.readInt(parcel, readInt18);
                    } else if (c13 == 2) {
                        // Field 2 goes into i17 and field 3 into i16. The constructor below still
                        // receives them in field order.
                        i17 = Okio.readInt(parcel, readInt18);
                    } else if (c13 == 3) {
                        i16 = Okio.readInt(parcel, readInt18);
                    } else if (c13 != 4) {
                        Okio.skipUnknownField(parcel, readInt18);
                    } else {
                        // Okio.createTypedArray builds a Scope array for field 4, which stays null
                        // when absent.
                        scopeArr = (Scope[]) Okio.createTypedArray(parcel, readInt18, Scope.CREATOR);
                    }
                }
                Okio.ensureAtEnd(parcel, validateObjectHeader18);
                // The call passes field 1, field 2 (i17), field 3 (i16) and then field 4.
                return new zax(i, i17, i16, scopeArr);
            case 18:
                // Case 18 builds RootTelemetryConfiguration from an int, two booleans and two more
                // ints in fields 1 to 5.
                int validateObjectHeader19 = Okio.validateObjectHeader(parcel);
                int i18 = 0;
                boolean z15 = false;
                boolean z16 = false;
                int i19 = 0;
                int i20 = 0;
                while (parcel.dataPosition() < validateObjectHeader19) {
                    int readInt19 = parcel.readInt();
                    char c14 = (char) readInt19;
                    if (c14 == 1) {
                        i18 = Okio.readInt(parcel, readInt19);
                    } else if (c14 == 2) {
                        z15 = Okio.readBoolean(parcel, readInt19);
                    } else if (c14 == 3) {
                        z16 = Okio.readBoolean(parcel, readInt19);
                    } else if (c14 == 4) {
                        i19 = Okio.readInt(parcel, readInt19);
                    } else if (c14 != 5) {
                        Okio.skipUnknownField(parcel, readInt19);
                    } else {
                        i20 = Okio.readInt(parcel, readInt19);
                    }
                }
                Okio.ensureAtEnd(parcel, validateObjectHeader19);
                // Arguments follow field order 1 through 5.
                return new RootTelemetryConfiguration(i18, z15, z16, i19, i20);
            case 19:
                // Case 19 reads a bundle, a Feature array, an int and a
                // ConnectionTelemetryConfiguration from fields 1 to 4.
                int validateObjectHeader20 = Okio.validateObjectHeader(parcel);
                int i21 = 0;
                Feature[] featureArr = null;
                ConnectionTelemetryConfiguration connectionTelemetryConfiguration = null;
                while (parcel.dataPosition() < validateObjectHeader20) {
                    int readInt20 = parcel.readInt();
                    char c15 = (char) readInt20;
                    if (c15 == 1) {
                        // Field 1 is stored in the shared bundle local, so it is null when absent.
                        bundle = Okio.createBundle(parcel, readInt20);
                    } else if (c15 == 2) {
                        featureArr = (Feature[]) Okio.createTypedArray(parcel, readInt20, Feature.CREATOR);
                    } else if (c15 == 3) {
                        i21 = Okio.readInt(parcel, readInt20);
                    } else if (c15 != 4) {
                        Okio.skipUnknownField(parcel, readInt20);
                    } else {
                        // Field 4 uses ConnectionTelemetryConfiguration.CREATOR, the type case 20
                        // of this creator returns.
                        connectionTelemetryConfiguration = (ConnectionTelemetryConfiguration) Okio.createParcelable(parcel, readInt20, ConnectionTelemetryConfiguration.CREATOR);
                    }
                }
                Okio.ensureAtEnd(parcel, validateObjectHeader20);
                // The common.internal zzk is written out in full, with fields 1 to 4 passed in
                // order.
                return new com.google.android.gms.common.internal.zzk(bundle, featureArr, i21, connectionTelemetryConfiguration);
            case 20:
                // Case 20 reads a RootTelemetryConfiguration, two booleans, two int arrays and one
                // int from fields 1 to 6.
                int validateObjectHeader21 = Okio.validateObjectHeader(parcel);
                RootTelemetryConfiguration rootTelemetryConfiguration = null;
                int[] iArr = null;
                int[] iArr2 = null;
                boolean z17 = false;
                boolean z18 = false;
                int i22 = 0;
                while (parcel.dataPosition() < validateObjectHeader21) {
                    int readInt21 = parcel.readInt();
                    switch ((char) readInt21) {
                        case 1:
                            rootTelemetryConfiguration = (RootTelemetryConfiguration) Okio.createParcelable(parcel, readInt21, RootTelemetryConfiguration.CREATOR);
                            break;
                        case 2:
                            z17 = Okio.readBoolean(parcel, readInt21);
                            break;
                        case 3:
                            z18 = Okio.readBoolean(parcel, readInt21);
                            break;
                        case 4:
                            // For an int array the field size is read first and the start position
                            // noted, so the cursor can be placed exactly after the field.
                            int readSize2 = Okio.readSize(parcel, readInt21);
                            int dataPosition = parcel.dataPosition();
                            // A size of zero means an absent array and yields null, not an empty
                            // array.
                            if (readSize2 != 0) {
                                int[] createIntArray = parcel.createIntArray();
                                // The cursor moves to start plus size no matter how many bytes
                                // createIntArray consumed, so the next header is read at the
                                // field's end; for example, a size of 12 read at position 100
                                // leaves the cursor at 112.
                                parcel.setDataPosition(dataPosition + readSize2);
                                iArr = createIntArray;
                                break;
                            } else {
                                iArr = null;
                                break;
                            }
                        case 5:
                            i22 = Okio.readInt(parcel, readInt21);
                            break;
                        case 6:
                            // Field 6 repeats the same size, read and reposition steps as field 4.
                            int readSize3 = Okio.readSize(parcel, readInt21);
                            int dataPosition2 = parcel.dataPosition();
                            if (readSize3 != 0) {
                                int[] createIntArray2 = parcel.createIntArray();
                                parcel.setDataPosition(dataPosition2 + readSize3);
                                iArr2 = createIntArray2;
                                break;
                            } else {
                                iArr2 = null;
                                break;
                            }
                        default:
                            Okio.skipUnknownField(parcel, readInt21);
                            break;
                    }
                }
                Okio.ensureAtEnd(parcel, validateObjectHeader21);
                // Arguments follow field order 1 through 6, and either int array may be null.
                return new ConnectionTelemetryConfiguration(rootTelemetryConfiguration, z17, z18, iArr, i22, iArr2);
            case 21:
                // Case 21 reads GetServiceRequest in the layout that the static zza above writes.
                // Some locals start at non-null defaults so that absent fields still give usable
                // values.
                int validateObjectHeader22 = Okio.validateObjectHeader(parcel);
                // The Scope array starts as the static GetServiceRequest.zza, and the Feature
                // arrays start as GetServiceRequest.zzb. Each is used only when its field is
                // absent.
                Scope[] scopeArr2 = GetServiceRequest.zza;
                Feature[] featureArr2 = GetServiceRequest.zzb;
                // The bundle starts as a new empty Bundle, unlike the null bundle in cases 6, 19
                // and 28, so a missing field 7 still passes a non-null Bundle.
                Bundle bundle2 = new Bundle();
                boolean z19 = false;
                boolean z28 = false;
                int i23 = 0;
                String str34 = null;
                Account account4 = null;
                IBinder iBinder14 = null;
                String str35 = null;
                // Fields 10 and 11 both default to the same zzb array object, and each is replaced
                // only by its own field.
                Feature[] featureArr3 = featureArr2;
                Feature[] featureArr4 = featureArr3;
                int i24 = 0;
                int i25 = 0;
                int i26 = 0;
                while (parcel.dataPosition() < validateObjectHeader22) {
                    int readInt22 = parcel.readInt();
                    switch ((char) readInt22) {
                        case 1:
                            i24 = Okio.readInt(parcel, readInt22);
                            break;
                        case 2:
                            i25 = Okio.readInt(parcel, readInt22);
                            break;
                        case 3:
                            i26 = Okio.readInt(parcel, readInt22);
                            break;
                        case 4:
                            str34 = Okio.createString(parcel, readInt22);
                            break;
                        case 5:
                            iBinder14 = Okio.readIBinder(parcel, readInt22);
                            break;
                        case 6:
                            scopeArr2 = (Scope[]) Okio.createTypedArray(parcel, readInt22, Scope.CREATOR);
                            break;
                        case 7:
                            bundle2 = Okio.createBundle(parcel, readInt22);
                            break;
                        case 8:
                            account4 = (Account) Okio.createParcelable(parcel, readInt22, Account.CREATOR);
                            break;
                        // Field 9 shares the default label, so it is skipped like an unknown
                        // number, which matches the writer never emitting 9.
                        case 9:
                        default:
                            Okio.skipUnknownField(parcel, readInt22);
                            break;
                        case 10:
                            featureArr3 = (Feature[]) Okio.createTypedArray(parcel, readInt22, Feature.CREATOR);
                            break;
                        case 11:
                            featureArr4 = (Feature[]) Okio.createTypedArray(parcel, readInt22, Feature.CREATOR);
                            break;
                        case '\f':
                            z19 = Okio.readBoolean(parcel, readInt22);
                            break;
                        case '\r':
                            i23 = Okio.readInt(parcel, readInt22);
                            break;
                        case 14:
                            z28 = Okio.readBoolean(parcel, readInt22);
                            break;
                        case 15:
                            str35 = Okio.createString(parcel, readInt22);
                            break;
                    }
                }
                Okio.ensureAtEnd(parcel, validateObjectHeader22);
                // Arguments follow field order 1 to 15 without 9, the same order in which the
                // static zza writes them.
                return new GetServiceRequest(i24, i25, i26, str34, iBinder14, scopeArr2, bundle2, account4, featureArr3, featureArr4, z19, i23, z28, str35);
            case 22:
                // Case 22 reads fields 1 to 4: two ints, a PendingIntent and a string.
                int validateObjectHeader23 = Okio.validateObjectHeader(parcel);
                int i27 = 0;
                String str36 = null;
                PendingIntent pendingIntent2 = null;
                while (parcel.dataPosition() < validateObjectHeader23) {
                    int readInt23 = parcel.readInt();
                    char c16 = (char) readInt23;
                    if (c16 == 1) {
                        i = Okio.readInt(parcel, readInt23);
                    } else if (c16 == 2) {
                        i27 = Okio.readInt(parcel, readInt23);
                    } else if (c16 == 3) {
                        // Field 3 is decoded with the platform PendingIntent.CREATOR.
                        pendingIntent2 = (PendingIntent) Okio.createParcelable(parcel, readInt23, PendingIntent.CREATOR);
                    } else if (c16 != 4) {
                        Okio.skipUnknownField(parcel, readInt23);
                    } else {
                        str36 = Okio.createString(parcel, readInt23);
                    }
                }
                Okio.ensureAtEnd(parcel, validateObjectHeader23);
                // The call passes field 1, field 2, the field 3 intent and then the field 4
                // string.
                return new ConnectionResult(i, i27, pendingIntent2, str36);
            case 23:
                // Case 23 reads a string from field 1, an int from field 2 and a long from field
                // 3.
                int validateObjectHeader24 = Okio.validateObjectHeader(parcel);
                String str37 = null;
                // The long starts at -1, so a parcel without field 3 yields -1.
                long j4 = -1;
                while (parcel.dataPosition() < validateObjectHeader24) {
                    int readInt24 = parcel.readInt();
                    char c17 = (char) readInt24;
                    if (c17 == 1) {
                        str37 = Okio.createString(parcel, readInt24);
                    } else if (c17 == 2) {
                        i = Okio.readInt(parcel, readInt24);
                    } else if (c17 != 3) {
                        Okio.skipUnknownField(parcel, readInt24);
                    } else {
                        j4 = Okio.readLong(parcel, readInt24);
                    }
                }
                Okio.ensureAtEnd(parcel, validateObjectHeader24);
                // Feature takes the field 2 int first, then the field 3 long, and then the field 1
                // string.
                return new Feature(i, j4, str37);
            case 24:
                // Case 24 reads a string, four booleans and a binder from fields 1 to 6.
                int validateObjectHeader25 = Okio.validateObjectHeader(parcel);
                String str38 = null;
                IBinder iBinder15 = null;
                boolean z20 = false;
                boolean z21 = false;
                boolean z22 = false;
                boolean z23 = false;
                while (parcel.dataPosition() < validateObjectHeader25) {
                    int readInt25 = parcel.readInt();
                    switch ((char) readInt25) {
                        case 1:
                            str38 = Okio.createString(parcel, readInt25);
                            break;
                        case 2:
                            z20 = Okio.readBoolean(parcel, readInt25);
                            break;
                        case 3:
                            z21 = Okio.readBoolean(parcel, readInt25);
                            break;
                        case 4:
                            iBinder15 = Okio.readIBinder(parcel, readInt25);
                            break;
                        case 5:
                            z22 = Okio.readBoolean(parcel, readInt25);
                            break;
                        case 6:
                            z23 = Okio.readBoolean(parcel, readInt25);
                            break;
                        default:
                            Okio.skipUnknownField(parcel, readInt25);
                            break;
                    }
                }
                Okio.ensureAtEnd(parcel, validateObjectHeader25);
                // Arguments follow field order 1 through 6.
                return new zzo(str38, z20, z21, iBinder15, z22, z23);
            case 25:
                // Case 25 reads a boolean, a string and two ints from fields 1 to 4; field 4 goes
                // into the shared int local.
                int validateObjectHeader26 = Okio.validateObjectHeader(parcel);
                int i28 = 0;
                String str39 = null;
                boolean z24 = false;
                while (parcel.dataPosition() < validateObjectHeader26) {
                    int readInt26 = parcel.readInt();
                    char c18 = (char) readInt26;
                    if (c18 == 1) {
                        z24 = Okio.readBoolean(parcel, readInt26);
                    } else if (c18 == 2) {
                        str39 = Okio.createString(parcel, readInt26);
                    } else if (c18 == 3) {
                        i28 = Okio.readInt(parcel, readInt26);
                    } else if (c18 != 4) {
                        Okio.skipUnknownField(parcel, readInt26);
                    } else {
                        // The final else handles field 4, because the earlier tests took 1, 2 and
                        // 3 and every other number went to skip.
                        i = Okio.readInt(parcel, readInt26);
                    }
                }
                Okio.ensureAtEnd(parcel, validateObjectHeader26);
                // The order is field 3, field 4, field 2, then field 1, so reading these fields in
                // a different order would swap constructor arguments.
                return new zzq(i28, i, str39, z24);
            case 26:
                // Case 26 reads a string, a binder and two booleans from fields 1 to 4.
                int validateObjectHeader27 = Okio.validateObjectHeader(parcel);
                String str40 = null;
                IBinder iBinder16 = null;
                boolean z25 = false;
                boolean z26 = false;
                while (parcel.dataPosition() < validateObjectHeader27) {
                    int readInt27 = parcel.readInt();
                    char c19 = (char) readInt27;
                    if (c19 == 1) {
                        str40 = Okio.createString(parcel, readInt27);
                    } else if (c19 == 2) {
                        iBinder16 = Okio.readIBinder(parcel, readInt27);
                    } else if (c19 == 3) {
                        z25 = Okio.readBoolean(parcel, readInt27);
                    } else if (c19 != 4) {
                        Okio.skipUnknownField(parcel, readInt27);
                    } else {
                        z26 = Okio.readBoolean(parcel, readInt27);
                    }
                }
                Okio.ensureAtEnd(parcel, validateObjectHeader27);
                // Arguments follow field order 1 through 4.
                return new zzs(str40, iBinder16, z25, z26);
            case 27:
                // Case 27 reads fields 2 to 12: strings, longs, a boolean, a zzlk and three zzau
                // records. Field 1 is skipped.
                int validateObjectHeader28 = Okio.validateObjectHeader(parcel);
                String str41 = null;
                String str42 = null;
                zzlk entry = null;
                long j5 = 0;
                boolean z27 = false;
                String str44 = null;
                zzau record = null;
                long j6 = 0;
                zzau record2 = null;
                long j7 = 0;
                zzau record3 = null;
                while (parcel.dataPosition() < validateObjectHeader28) {
                    int readInt28 = parcel.readInt();
                    switch ((char) readInt28) {
                        case 2:
                            str41 = Okio.createString(parcel, readInt28);
                            break;
                        case 3:
                            str42 = Okio.createString(parcel, readInt28);
                            break;
                        case 4:
                            entry = (zzlk) Okio.createParcelable(parcel, readInt28, zzlk.CREATOR);
                            break;
                        case 5:
                            j5 = Okio.readLong(parcel, readInt28);
                            break;
                        case 6:
                            z27 = Okio.readBoolean(parcel, readInt28);
                            break;
                        case 7:
                            str44 = Okio.createString(parcel, readInt28);
                            break;
                        case 8:
                            // Fields 8, 10 and 12 each decode a zzau through zzau.CREATOR, the
                            // type this creator's default branch builds, and each stays null on
                            // its own when absent.
                            record = (zzau) Okio.createParcelable(parcel, readInt28, zzau.CREATOR);
                            break;
                        case 9:
                            j6 = Okio.readLong(parcel, readInt28);
                            break;
                        case 10:
                            record2 = (zzau) Okio.createParcelable(parcel, readInt28, zzau.CREATOR);
                            break;
                        case 11:
                            j7 = Okio.readLong(parcel, readInt28);
                            break;
                        case '\f':
                            record3 = (zzau) Okio.createParcelable(parcel, readInt28, zzau.CREATOR);
                            break;
                        default:
                            Okio.skipUnknownField(parcel, readInt28);
                            break;
                    }
                }
                Okio.ensureAtEnd(parcel, validateObjectHeader28);
                // Arguments follow field order 2 through 12.
                return new zzac(str41, str42, entry, j5, z27, str44, record, j6, record2, j7, record3);
            case 28:
                // Case 28 reads a single bundle from field 2 and skips every other number.
                int validateObjectHeader29 = Okio.validateObjectHeader(parcel);
                while (parcel.dataPosition() < validateObjectHeader29) {
                    int readInt29 = parcel.readInt();
                    if (((char) readInt29) != 2) {
                        Okio.skipUnknownField(parcel, readInt29);
                    } else {
                        bundle = Okio.createBundle(parcel, readInt29);
                    }
                }
                Okio.ensureAtEnd(parcel, validateObjectHeader29);
                // The wrapper gets the shared bundle local, which is null when field 2 is missing.
                return new zzas(bundle);
            default:
                // Ids other than 0 to 28 land here and build zzau from fields 2 to 5, the same
                // numbers the static zza writer for zzau emits.
                int validateObjectHeader30 = Okio.validateObjectHeader(parcel);
                long j8 = 0;
                String str45 = null;
                zzas bundleWrapper = null;
                String str46 = null;
                while (parcel.dataPosition() < validateObjectHeader30) {
                    int readInt30 = parcel.readInt();
                    char c20 = (char) readInt30;
                    if (c20 == 2) {
                        str45 = Okio.createString(parcel, readInt30);
                    } else if (c20 == 3) {
                        // Field 3 is decoded through zzas.CREATOR, the type case 28 builds.
                        bundleWrapper = (zzas) Okio.createParcelable(parcel, readInt30, zzas.CREATOR);
                    } else if (c20 == 4) {
                        str46 = Okio.createString(parcel, readInt30);
                    } else if (c20 != 5) {
                        Okio.skipUnknownField(parcel, readInt30);
                    } else {
                        j8 = Okio.readLong(parcel, readInt30);
                    }
                }
                Okio.ensureAtEnd(parcel, validateObjectHeader30);
                // Arguments follow field order 2 through 5, and the long is 0 when field 5 is
                // absent.
                return new zzau(str45, bundleWrapper, str46, j8);
        }
    }

    /**
     * Allocates an array of length i whose element type matches what createFromParcel returns for
     * the same id. The entries start as null, and a negative i throws NegativeArraySizeException.
     */
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        // Every case label here matches the one in createFromParcel for the same type, so changing
        // the id of one type means changing both switches.
        switch (this.$r8$classId) {
            case 0:
                return new TokenData[i];
            case 1:
                return new AdOverlayInfoParcel[i];
            case 2:
                return new zzaz[i];
            case 3:
                return new zzj[i];
            case 4:
                return new zza[i];
            case 5:
                return new com.google.android.gms.appset.zzc[i];
            case 6:
                return new GoogleSignInOptionsExtensionParcelable[i];
            case 7:
                return new SignInConfiguration[i];
            case 8:
                return new GoogleSignInAccount[i];
            case 9:
                return new GoogleSignInOptions[i];
            case 10:
                return new SignInAccount[i];
            case 11:
                return new Scope[i];
            case 12:
                return new Status[i];
            case 13:
                return new TelemetryData[i];
            case 14:
                return new MethodInvocation[i];
            case 15:
                return new zat[i];
            case 16:
                return new zav[i];
            case 17:
                return new zax[i];
            case 18:
                return new RootTelemetryConfiguration[i];
            case 19:
                return new com.google.android.gms.common.internal.zzk[i];
            case 20:
                return new ConnectionTelemetryConfiguration[i];
            case 21:
                return new GetServiceRequest[i];
            case 22:
                return new ConnectionResult[i];
            case 23:
                return new Feature[i];
            case 24:
                return new zzo[i];
            case 25:
                return new zzq[i];
            case 26:
                return new zzs[i];
            case 27:
                return new zzac[i];
            case 28:
                return new zzas[i];
            // As in createFromParcel, any id outside 0 to 28 allocates zzau.
            default:
                return new zzau[i];
        }
    }

    // Writes a zzau as a safe-parcelable object with numbered fields.
    public static void zza(zzau record, Parcel parcel, int i) {
        // The start value is returned by UriCompat.zza and later closed by UriCompat.zzb, so all
        // four field writes belong to one object.
        int start = UriCompat.zza(parcel, 20293);
        // Fields 2 to 5 are read back by the default branch of createFromParcel as a string, a
        // zzas, a string and a long, in that order.
        UriCompat.writeString(parcel, 2, record.zza);
        // Field 3 is written as a parcelable with the caller's flags and is rebuilt on read
        // through zzas.CREATOR.
        UriCompat.writeParcelable(parcel, 3, record.zzb, i);
        UriCompat.writeString(parcel, 4, record.zzc);
        UriCompat.writeLong(parcel, 5, record.zzd);
        // The zzb call closes the object started on the first line and must come after the last
        // field write.
        UriCompat.zzb(parcel, start);
    }
}
