/*
 * Implements Parcelable.Creator for many unrelated parcelable types through one integer id fixed
 * at construction, so each id picks both the reader branch in createFromParcel and the array type
 * in newArray. Ids 1 and 3 through 15 hand the Parcel to the target class's own constructor, and
 * id 2 reads a fixed positional sequence of values. Id 0, ids 16 through 28 and every other id
 * decode a tagged layout: a header gives an end position, then each field starts with a header int
 * whose low 16 bits name the field, and fields are read until that end. Fields absent from the
 * Parcel keep their zero, false or null defaults, and unrecognised field ids are skipped rather
 * than rejected.
 */
package com.google.android.gms.ads.formats;

import android.content.Intent;
import android.content.IntentSender;
import android.location.Location;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.IntentSenderRequest;
import androidx.appcompat.widget.AppCompatSpinner$SavedState;
import androidx.core.widget.NestedScrollView$SavedState;
import androidx.preference.EditTextPreference$SavedState;
import androidx.preference.ListPreference$SavedState;
import androidx.preference.MultiSelectListPreference$SavedState;
import androidx.preference.Preference$BaseSavedState;
import androidx.preference.PreferenceGroup$SavedState;
import androidx.preference.SeekBarPreference$SavedState;
import androidx.preference.TwoStatePreference$SavedState;
import androidx.recyclerview.widget.LinearLayoutManager$SavedState;
import androidx.recyclerview.widget.StaggeredGridLayoutManager$LazySpanLookup$FullSpanItem;
import androidx.recyclerview.widget.StaggeredGridLayoutManager$SavedState;
import androidx.versionedparcelable.ParcelImpl;

import com.google.android.gms.ads.internal.client.zzdu;
import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.ads.internal.client.zzen;
import com.google.android.gms.ads.internal.client.zzff;
import com.google.android.gms.ads.internal.client.zzfh;
import com.google.android.gms.ads.internal.client.zzfl;
import com.google.android.gms.ads.internal.client.zzl;
import com.google.android.gms.ads.internal.client.zzq;
import com.google.android.gms.ads.internal.client.zzs;
import com.google.android.gms.ads.internal.client.zzu;
import com.google.android.gms.ads.internal.client.zzw;

import java.util.ArrayList;

import kotlin.TuplesKt;

import okio.Okio;

// One creator shared by several parcelable classes; the class id picks which one is read or allocated.
public final class zzc implements Parcelable.Creator {
    /**
     * Selects the target type in both createFromParcel and newArray. It is final, so one instance
     * always builds the same type, and any value outside 0 through 28, negative values included,
     * falls to the default branch of both switches.
     */
    public final int $r8$classId;

    /**
     * Accepts any int without checking it; an out-of-range id is not rejected here but selects the
     * default type when a read or allocation happens.
     */
    public zzc(int classId) {
        this.$r8$classId = classId;
    }

    /**
     * Branches once on the class id. The tagged branches all follow the pattern described at id 0
     * and differ only in which field ids they read and which constructor receives the values.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch ($r8$classId) {
            case 0: {
                // validateObjectHeader reads the object's header and returns the position where
                // its data ends; that value bounds the loop below and is passed again to
                // ensureAtEnd.
                int end = Okio.validateObjectHeader(parcel);
                // These defaults take the place of fields the writer left out: a Parcel with no
                // field 2 yields a null binder, and one with no field 1 yields false.
                IBinder binderField2 = null;
                boolean booleanField1 = false;
                // Loops over fields until the data position reaches end, so the order of fields in
                // the Parcel does not matter, and a repeated id overwrites the value read earlier
                // for it.
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Casting to char keeps only the low 16 bits as the field id; for example a
                    // header of 0x00040001 gives id 1. The upper bits are dropped only here, and
                    // the full header is passed on to each reader call.
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            // Ids other than 1 and 2 are skipped instead of failing, so a Parcel
                            // that carries extra fields still decodes into the two known values.
                            Okio.skipUnknownField(parcel, header);
                        } else {
                            binderField2 = Okio.readIBinder(parcel, header);
                        }
                    } else {
                        booleanField1 = Okio.readBoolean(parcel, header);
                    }
                }
                // Called with the same end value once the loop exits, so the final position is
                // checked against the bound taken from the header before the object is built.
                Okio.ensureAtEnd(parcel, end);
                // Field 1 becomes the first argument and field 2 the second, whatever order they
                // appeared in within the Parcel.
                return new AdManagerAdViewOptions(booleanField1, binderField2);
            }
            // Ids 1 and 3 through 15 delegate to the target's own Parcel constructor, so the
            // layout for those types is defined in that class, not in this creator.
            case 1:
                return new ActivityResult(parcel);
            case 2: {
                // Checks the Parcel argument for null under the name inParcel before any read is
                // attempted.
                TuplesKt.checkNotNullParameter("inParcel", parcel);
                // This layout is positional, not tagged: there is no header or field id, so the
                // reads below must stay in exactly the order the values were written.
                Parcelable senderParcelable = parcel.readParcelable(IntentSender.class.getClassLoader());
                // The sender is required, so a null here is rejected before the cast, whereas the
                // Intent read next may be null and is passed on unchanged.
                TuplesKt.checkNotNull(senderParcelable);
                // Java evaluates constructor arguments left to right, so the Intent is read before
                // the first int and the first int before the second; reordering these arguments
                // would change the order of reads from the Parcel.
                return new IntentSenderRequest((IntentSender) senderParcelable, (Intent) parcel.readParcelable(Intent.class.getClassLoader()), parcel.readInt(), parcel.readInt());
            }
            case 3:
                return new AppCompatSpinner$SavedState(parcel);
            case 4:
                return new NestedScrollView$SavedState(parcel);
            case 5:
                return new EditTextPreference$SavedState(parcel);
            case 6:
                return new ListPreference$SavedState(parcel);
            case 7:
                return new MultiSelectListPreference$SavedState(parcel);
            case 8:
                // Like the neighbouring ids, this one decodes nothing here; the constructor
                // consumes the Parcel from its current position.
                return new Preference$BaseSavedState(parcel);
            case 9:
                return new PreferenceGroup$SavedState(parcel);
            case 10:
                return new SeekBarPreference$SavedState(parcel);
            case 11:
                return new TwoStatePreference$SavedState(parcel);
            case 12:
                return new LinearLayoutManager$SavedState(parcel);
            case 13:
                return new StaggeredGridLayoutManager$LazySpanLookup$FullSpanItem(parcel);
            case 14:
                return new StaggeredGridLayoutManager$SavedState(parcel);
            case 15:
                // Last of the delegating ids; from id 16 onward every branch decodes tagged fields
                // itself.
                return new ParcelImpl(parcel);
            case 16: {
                // Same tagged pattern as id 0 with one more binder: fields 1, 2 and 3 map to a
                // boolean and two binders, and a Parcel holding only field 1 yields two null
                // binders.
                int end = Okio.validateObjectHeader(parcel);
                IBinder binderField2 = null;
                IBinder binderField3 = null;
                boolean booleanField1 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                Okio.skipUnknownField(parcel, header);
                            } else {
                                binderField3 = Okio.readIBinder(parcel, header);
                            }
                        } else {
                            binderField2 = Okio.readIBinder(parcel, header);
                        }
                    } else {
                        booleanField1 = Okio.readBoolean(parcel, header);
                    }
                }
                Okio.ensureAtEnd(parcel, end);
                // Arguments follow field ids 1, 2 and 3 in that order.
                return new PublisherAdViewOptions(booleanField1, binderField2, binderField3);
            }
            case 17: {
                // Reads two strings from fields 1 and 2; a missing one stays null and is passed to
                // the constructor as null.
                int end = Okio.validateObjectHeader(parcel);
                String stringField1 = null;
                String stringField2 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            Okio.skipUnknownField(parcel, header);
                        } else {
                            stringField2 = Okio.createString(parcel, header);
                        }
                    } else {
                        stringField1 = Okio.createString(parcel, header);
                    }
                }
                Okio.ensureAtEnd(parcel, end);
                // The fully qualified name is needed because this creator is itself named zzc, so
                // the simple name inside this class would refer to the creator.
                return new com.google.android.gms.ads.internal.client.zzc(stringField1, stringField2);
            }
            case 18: {
                // Only field 2 is read; a field 1, if present, is skipped like any unknown id, and
                // a Parcel without field 2 yields 0.
                int end = Okio.validateObjectHeader(parcel);
                int intField2 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Single-field branches compare the low 16 bits directly instead of storing
                    // them first; the effect matches the nested checks used elsewhere.
                    if (((char) header) != 2) {
                        Okio.skipUnknownField(parcel, header);
                    } else {
                        intField2 = Okio.readInt(parcel, header);
                    }
                }
                Okio.ensureAtEnd(parcel, end);
                return new zzdu(intField2);
            }
            case 19: {
                // Reads two ints from fields 1 and 2 and a string from field 3, each kept at its
                // default if absent.
                int end = Okio.validateObjectHeader(parcel);
                String stringField3 = null;
                int intField2 = 0;
                int intField1 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                Okio.skipUnknownField(parcel, header);
                            } else {
                                stringField3 = Okio.createString(parcel, header);
                            }
                        } else {
                            intField2 = Okio.readInt(parcel, header);
                        }
                    } else {
                        intField1 = Okio.readInt(parcel, header);
                    }
                }
                Okio.ensureAtEnd(parcel, end);
                // Argument order follows field ids 1, 2, 3, not the order in which the locals were
                // declared.
                return new zzen(intField1, intField2, stringField3);
            }
            case 20: {
                // Reads five fields: an int, two strings, a nested object and a binder.
                int end = Okio.validateObjectHeader(parcel);
                int intField1 = 0;
                String stringField2 = null;
                String stringField3 = null;
                zze parcelField4 = null;
                IBinder binderField5 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                if (fieldId != 4) {
                                    if (fieldId != 5) {
                                        Okio.skipUnknownField(parcel, header);
                                    } else {
                                        binderField5 = Okio.readIBinder(parcel, header);
                                    }
                                } else {
                                    // Field 4 is decoded by zze.CREATOR into a nested zze, the
                                    // same type this branch returns; when field 4 is absent the
                                    // nested value stays null.
                                    parcelField4 = (zze) Okio.createParcelable(parcel, header, zze.CREATOR);
                                }
                            } else {
                                stringField3 = Okio.createString(parcel, header);
                            }
                        } else {
                            stringField2 = Okio.createString(parcel, header);
                        }
                    } else {
                        intField1 = Okio.readInt(parcel, header);
                    }
                }
                Okio.ensureAtEnd(parcel, end);
                return new zze(intField1, stringField2, stringField3, parcelField4, binderField5);
            }
            case 21: {
                // Two ints from fields 1 and 2, both defaulting to 0; for example a Parcel holding
                // only field 2 with value 5 gives zzff(0, 5).
                int end = Okio.validateObjectHeader(parcel);
                int intField1 = 0;
                int intField2 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            Okio.skipUnknownField(parcel, header);
                        } else {
                            intField2 = Okio.readInt(parcel, header);
                        }
                    } else {
                        intField1 = Okio.readInt(parcel, header);
                    }
                }
                Okio.ensureAtEnd(parcel, end);
                return new zzff(intField1, intField2);
            }
            case 22: {
                // Only field 15 is read; every other id, including 1 through 14, is skipped, so
                // the result holds null unless field 15 is present.
                int end = Okio.validateObjectHeader(parcel);
                String stringField15 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 15) {
                        Okio.skipUnknownField(parcel, header);
                    } else {
                        stringField15 = Okio.createString(parcel, header);
                    }
                }
                Okio.ensureAtEnd(parcel, end);
                return new zzfh(stringField15);
            }
            case 23: {
                // Field ids start at 2 here; a field 1 in the Parcel is skipped, and each of the
                // three booleans defaults to false.
                int end = Okio.validateObjectHeader(parcel);
                boolean booleanField2 = false;
                boolean booleanField3 = false;
                boolean booleanField4 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 2) {
                        if (fieldId != 3) {
                            if (fieldId != 4) {
                                Okio.skipUnknownField(parcel, header);
                            } else {
                                booleanField4 = Okio.readBoolean(parcel, header);
                            }
                        } else {
                            booleanField3 = Okio.readBoolean(parcel, header);
                        }
                    } else {
                        booleanField2 = Okio.readBoolean(parcel, header);
                    }
                }
                Okio.ensureAtEnd(parcel, end);
                return new zzfl(booleanField2, booleanField3, booleanField4);
            }
            case 24: {
                // Field ids 1 through 24 each map to one local, which then fills the constructor
                // argument in the same position.
                int end = Okio.validateObjectHeader(parcel);
                long longField2 = 0;
                Bundle bundleField3 = null;
                ArrayList stringListField5 = null;
                String stringField9 = null;
                zzfh parcelField10 = null;
                Location locationField11 = null;
                String stringField12 = null;
                Bundle bundleField13 = null;
                Bundle bundleField14 = null;
                ArrayList stringListField15 = null;
                String stringField16 = null;
                String stringField17 = null;
                com.google.android.gms.ads.internal.client.zzc parcelField19 = null;
                String stringField21 = null;
                ArrayList stringListField22 = null;
                String stringField24 = null;
                int intField1 = 0;
                int intField4 = 0;
                boolean booleanField6 = false;
                int intField7 = 0;
                boolean booleanField8 = false;
                boolean booleanField18 = false;
                int intField20 = 0;
                int intField23 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // A switch on the low 16 bits replaces the nested checks; id 0 and anything
                    // above 24 reach the default and are skipped.
                    switch ((char) header) {
                        case 1:
                            intField1 = Okio.readInt(parcel, header);
                            break;
                        case 2:
                            longField2 = Okio.readLong(parcel, header);
                            break;
                        case 3:
                            bundleField3 = Okio.createBundle(parcel, header);
                            break;
                        case 4:
                            intField4 = Okio.readInt(parcel, header);
                            break;
                        case 5:
                            // Each string list field, 5, 15 and 22, is read whole into its own
                            // list and stays null when absent.
                            stringListField5 = Okio.createStringList(parcel, header);
                            break;
                        case 6:
                            booleanField6 = Okio.readBoolean(parcel, header);
                            break;
                        case 7:
                            intField7 = Okio.readInt(parcel, header);
                            break;
                        case 8:
                            booleanField8 = Okio.readBoolean(parcel, header);
                            break;
                        case 9:
                            stringField9 = Okio.createString(parcel, header);
                            break;
                        case 10:
                            // Field 10 is a nested zzfh, the type that id 22 of this creator
                            // builds, read through zzfh.CREATOR.
                            parcelField10 = (zzfh) Okio.createParcelable(parcel, header, zzfh.CREATOR);
                            break;
                        case 11:
                            // The location comes from the platform's Location.CREATOR; if field 11
                            // is absent it stays null.
                            locationField11 = (Location) Okio.createParcelable(parcel, header, Location.CREATOR);
                            break;
                        case 12:
                            stringField12 = Okio.createString(parcel, header);
                            break;
                        case 13:
                            bundleField13 = Okio.createBundle(parcel, header);
                            break;
                        case 14:
                            bundleField14 = Okio.createBundle(parcel, header);
                            break;
                        case 15:
                            stringListField15 = Okio.createStringList(parcel, header);
                            break;
                        case 16:
                            stringField16 = Okio.createString(parcel, header);
                            break;
                        case 17:
                            stringField17 = Okio.createString(parcel, header);
                            break;
                        case 18:
                            booleanField18 = Okio.readBoolean(parcel, header);
                            break;
                        case 19:
                            // Qualified again because the simple name zzc means this creator; this
                            // nested type is the one id 17 builds.
                            parcelField19 = (com.google.android.gms.ads.internal.client.zzc) Okio.createParcelable(parcel, header, com.google.android.gms.ads.internal.client.zzc.CREATOR);
                            break;
                        case 20:
                            intField20 = Okio.readInt(parcel, header);
                            break;
                        case 21:
                            stringField21 = Okio.createString(parcel, header);
                            break;
                        case 22:
                            stringListField22 = Okio.createStringList(parcel, header);
                            break;
                        case 23:
                            intField23 = Okio.readInt(parcel, header);
                            break;
                        case 24:
                            stringField24 = Okio.createString(parcel, header);
                            break;
                        default:
                            Okio.skipUnknownField(parcel, header);
                            break;
                    }
                }
                Okio.ensureAtEnd(parcel, end);
                // The 24 arguments are in field id order 1 through 24, so a new field must be
                // added both as a case and in the matching argument position.
                return new zzl(intField1, longField2, bundleField3, intField4, stringListField5, booleanField6, intField7, booleanField8, stringField9, parcelField10, locationField11, stringField12, bundleField13, bundleField14, stringListField15, stringField16, stringField17, booleanField18, parcelField19, intField20, stringField21, stringListField22, intField23, stringField24);
            }
            case 25: {
                // Field 1 is not read and is skipped; fields 2 through 16 fill the locals, with
                // field 8 holding an array of zzq, the same type this branch returns.
                int end = Okio.validateObjectHeader(parcel);
                String stringField2 = null;
                zzq[] arrayField8 = null;
                int intField3 = 0;
                int intField4 = 0;
                boolean booleanField5 = false;
                int intField6 = 0;
                int intField7 = 0;
                boolean booleanField9 = false;
                boolean booleanField10 = false;
                boolean booleanField11 = false;
                boolean booleanField12 = false;
                boolean booleanField13 = false;
                boolean booleanField14 = false;
                boolean booleanField15 = false;
                boolean booleanField16 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            stringField2 = Okio.createString(parcel, header);
                            break;
                        case 3:
                            intField3 = Okio.readInt(parcel, header);
                            break;
                        case 4:
                            intField4 = Okio.readInt(parcel, header);
                            break;
                        case 5:
                            booleanField5 = Okio.readBoolean(parcel, header);
                            break;
                        case 6:
                            intField6 = Okio.readInt(parcel, header);
                            break;
                        case 7:
                            intField7 = Okio.readInt(parcel, header);
                            break;
                        case 8:
                            // createTypedArray is given zzq.CREATOR to build the elements; a
                            // missing field 8 leaves the array null rather than empty.
                            arrayField8 = (zzq[]) Okio.createTypedArray(parcel, header, zzq.CREATOR);
                            break;
                        case 9:
                            booleanField9 = Okio.readBoolean(parcel, header);
                            break;
                        case 10:
                            booleanField10 = Okio.readBoolean(parcel, header);
                            break;
                        case 11:
                            booleanField11 = Okio.readBoolean(parcel, header);
                            break;
                        case 12:
                            booleanField12 = Okio.readBoolean(parcel, header);
                            break;
                        case 13:
                            booleanField13 = Okio.readBoolean(parcel, header);
                            break;
                        case 14:
                            booleanField14 = Okio.readBoolean(parcel, header);
                            break;
                        case 15:
                            booleanField15 = Okio.readBoolean(parcel, header);
                            break;
                        case 16:
                            booleanField16 = Okio.readBoolean(parcel, header);
                            break;
                        default:
                            Okio.skipUnknownField(parcel, header);
                            break;
                    }
                }
                Okio.ensureAtEnd(parcel, end);
                // The array is the seventh argument although it is field 8, because the arguments
                // start at field 2.
                return new zzq(stringField2, intField3, intField4, booleanField5, intField6, intField7, arrayField8, booleanField9, booleanField10, booleanField11, booleanField12, booleanField13, booleanField14, booleanField15, booleanField16);
            }
            case 26: {
                // Fields 1 to 4 hold two ints, a string and a long, each keeping its default if
                // absent.
                int end = Okio.validateObjectHeader(parcel);
                long longField4 = 0;
                String stringField3 = null;
                int intField1 = 0;
                int intField2 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                if (fieldId != 4) {
                                    Okio.skipUnknownField(parcel, header);
                                } else {
                                    longField4 = Okio.readLong(parcel, header);
                                }
                            } else {
                                stringField3 = Okio.createString(parcel, header);
                            }
                        } else {
                            intField2 = Okio.readInt(parcel, header);
                        }
                    } else {
                        intField1 = Okio.readInt(parcel, header);
                    }
                }
                Okio.ensureAtEnd(parcel, end);
                // The constructor takes the long third and the string fourth, the reverse of their
                // field ids 3 and 4; keep this in mind when changing either side.
                return new zzs(intField1, intField2, longField4, stringField3);
            }
            case 27: {
                // Fields 1 through 8: field 3 is a nested zze, the type id 20 builds, field 4 a
                // Bundle, and the rest strings apart from the long in field 2.
                int end = Okio.validateObjectHeader(parcel);
                long longField2 = 0;
                String stringField1 = null;
                zze parcelField3 = null;
                Bundle bundleField4 = null;
                String stringField5 = null;
                String stringField6 = null;
                String stringField7 = null;
                String stringField8 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            stringField1 = Okio.createString(parcel, header);
                            break;
                        case 2:
                            longField2 = Okio.readLong(parcel, header);
                            break;
                        case 3:
                            parcelField3 = (zze) Okio.createParcelable(parcel, header, zze.CREATOR);
                            break;
                        case 4:
                            bundleField4 = Okio.createBundle(parcel, header);
                            break;
                        case 5:
                            stringField5 = Okio.createString(parcel, header);
                            break;
                        case 6:
                            stringField6 = Okio.createString(parcel, header);
                            break;
                        case 7:
                            stringField7 = Okio.createString(parcel, header);
                            break;
                        case 8:
                            stringField8 = Okio.createString(parcel, header);
                            break;
                        default:
                            Okio.skipUnknownField(parcel, header);
                            break;
                    }
                }
                Okio.ensureAtEnd(parcel, end);
                // Arguments follow field ids 1 through 8 in order.
                return new zzu(stringField1, longField2, parcelField3, bundleField4, stringField5, stringField6, stringField7, stringField8);
            }
            case 28: {
                // Same shape as id 18: only field 2 is read and it defaults to 0; the two branches
                // differ only in the class they construct.
                int end = Okio.validateObjectHeader(parcel);
                int intField2 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 2) {
                        Okio.skipUnknownField(parcel, header);
                    } else {
                        intField2 = Okio.readInt(parcel, header);
                    }
                }
                Okio.ensureAtEnd(parcel, end);
                return new zzw(intField2);
            }
            default: {
                // Any id not matched above, negative or greater than 28, ends here; field 1 is not
                // read, fields 2 to 8 are strings, 9 an Intent, 10 a binder and 11 a boolean.
                int end = Okio.validateObjectHeader(parcel);
                String stringField2 = null;
                String stringField3 = null;
                String stringField4 = null;
                String stringField5 = null;
                String stringField6 = null;
                String stringField7 = null;
                String stringField8 = null;
                Intent intentField9 = null;
                IBinder binderField10 = null;
                boolean booleanField11 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            stringField2 = Okio.createString(parcel, header);
                            break;
                        case 3:
                            stringField3 = Okio.createString(parcel, header);
                            break;
                        case 4:
                            stringField4 = Okio.createString(parcel, header);
                            break;
                        case 5:
                            stringField5 = Okio.createString(parcel, header);
                            break;
                        case 6:
                            stringField6 = Okio.createString(parcel, header);
                            break;
                        case 7:
                            stringField7 = Okio.createString(parcel, header);
                            break;
                        case 8:
                            stringField8 = Okio.createString(parcel, header);
                            break;
                        case 9:
                            // The Intent is built by the platform's Intent.CREATOR and stays null
                            // if field 9 is missing.
                            intentField9 = (Intent) Okio.createParcelable(parcel, header, Intent.CREATOR);
                            break;
                        case 10:
                            binderField10 = Okio.readIBinder(parcel, header);
                            break;
                        case 11:
                            booleanField11 = Okio.readBoolean(parcel, header);
                            break;
                        default:
                            Okio.skipUnknownField(parcel, header);
                            break;
                    }
                }
                Okio.ensureAtEnd(parcel, end);
                // The overlay package is named in full to avoid a clash both with this class and
                // with the client-package zzc built at id 17.
                return new com.google.android.gms.ads.internal.overlay.zzc(stringField2, stringField3, stringField4, stringField5, stringField6, stringField7, stringField8, intentField9, binderField10, booleanField11);
            }
        }
    }

    /**
     * Allocates an array of the type chosen by the same id; each case here must match the type
     * returned by the same case in createFromParcel, and the default pairs with the default
     * reader.
     */
    @Override
    public final Object[] newArray(int size) {
        // The size is passed straight to array creation, so zero gives an empty array, a negative
        // size throws NegativeArraySizeException, and every element starts as null.
        switch ($r8$classId) {
            case 0:
                return new AdManagerAdViewOptions[size];
            case 1:
                return new ActivityResult[size];
            case 2:
                return new IntentSenderRequest[size];
            case 3:
                return new AppCompatSpinner$SavedState[size];
            case 4:
                return new NestedScrollView$SavedState[size];
            case 5:
                return new EditTextPreference$SavedState[size];
            case 6:
                return new ListPreference$SavedState[size];
            case 7:
                return new MultiSelectListPreference$SavedState[size];
            case 8:
                return new Preference$BaseSavedState[size];
            case 9:
                return new PreferenceGroup$SavedState[size];
            case 10:
                return new SeekBarPreference$SavedState[size];
            case 11:
                return new TwoStatePreference$SavedState[size];
            case 12:
                return new LinearLayoutManager$SavedState[size];
            case 13:
                return new StaggeredGridLayoutManager$LazySpanLookup$FullSpanItem[size];
            case 14:
                return new StaggeredGridLayoutManager$SavedState[size];
            case 15:
                return new ParcelImpl[size];
            case 16:
                return new PublisherAdViewOptions[size];
            case 17:
                // Ids 17 and the default both allocate a class named zzc, told apart only by
                // package.
                return new com.google.android.gms.ads.internal.client.zzc[size];
            case 18:
                return new zzdu[size];
            case 19:
                return new zzen[size];
            case 20:
                return new zze[size];
            case 21:
                return new zzff[size];
            case 22:
                return new zzfh[size];
            case 23:
                return new zzfl[size];
            case 24:
                return new zzl[size];
            case 25:
                return new zzq[size];
            case 26:
                return new zzs[size];
            case 27:
                return new zzu[size];
            case 28:
                return new zzw[size];
            default:
                // Reached for every id outside 0 through 28, matching the default reader above.
                return new com.google.android.gms.ads.internal.overlay.zzc[size];
        }
    }
}
