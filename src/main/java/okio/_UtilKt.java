/*
 * Static helpers of mixed purpose share this abstract class: theme and text-appearance checks for
 * styled views, a sniffer that reads MP4 boxes to decide whether input is a wanted (fragmented or
 * plain) file, a compact hash table whose bucket array is stored as byte, short or int, ASCII case
 * helpers, set utilities, file and Bundle helpers, regex-based ad unit lookup, and argument
 * checks. The styling path runs obtainStyledAttributes, then checkCompatibleTheme (which calls
 * checkTheme), then checkTextAppearance, and only then reads the attributes. The hash helpers
 * share one encoding: zzd allocates the bucket table, zzc and zze read and write it, and zzb
 * unlinks entries through it. Subclasses supply the abstract callbacks that compare items of an
 * old and a new list by position.
 */
package okio;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ShortcutManager;
import android.content.res.TypedArray;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.net.UriCompat;
import androidx.paging.Pager$$ExternalSynthetic$IA0;
import androidx.transition.ViewUtilsBase;
import androidx.work.Configuration$Builder;

import com.google.android.gms.ads.internal.client.zzay;
import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.client.zzl;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.common.Feature;
import com.google.android.gms.internal.ads.zzaap;
import com.google.android.gms.internal.ads.zzbaw;
import com.google.android.gms.internal.ads.zzbbk;
import com.google.android.gms.internal.ads.zzbcw;
import com.google.android.gms.internal.ads.zzbzm;
import com.google.android.gms.internal.ads.zzcaf;
import com.google.android.gms.internal.ads.zzcag;
import com.google.android.gms.internal.ads.zzdoq;
import com.google.android.gms.internal.ads.zzekc;
import com.google.android.gms.internal.ads.zzfaa;
import com.google.android.gms.internal.ads.zzfcu;
import com.google.android.gms.internal.ads.zzfd;
import com.google.android.gms.internal.ads.zzfdv;
import com.google.android.gms.internal.ads.zzfdx;
import com.google.android.gms.internal.ads.zzfed;
import com.google.android.gms.internal.ads.zzfff;
import com.google.android.gms.internal.ads.zzffh;
import com.google.android.gms.internal.ads.zzffq;
import com.google.android.gms.internal.ads.zzfft;
import com.google.android.gms.internal.ads.zzfgc;
import com.google.android.gms.internal.ads.zzfgl;
import com.google.android.gms.internal.ads.zzfoy;
import com.google.android.gms.internal.ads.zzfpa;
import com.google.android.gms.internal.ads.zzfpc;
import com.google.android.gms.internal.ads.zzfsx;
import com.google.android.gms.internal.ads.zzftk;
import com.google.android.gms.internal.ads.zzftl;
import com.google.android.gms.internal.ads.zzfvf;
import com.google.android.gms.internal.ads.zzfvh;
import com.google.android.gms.internal.ads.zzfvi;
import com.google.android.gms.internal.ads.zzfwb;
import com.google.android.gms.internal.ads.zzfwd;
import com.google.android.gms.internal.ads.zzi;
import com.google.android.gms.internal.ads.zziu;
import com.google.android.gms.internal.measurement.zzii;
import com.google.android.gms.tasks.zzr;
import com.google.android.material.R$styleable;
import com.google.protobuf.SmallSortedMap$EmptySet$1;
import com.google.protobuf.SmallSortedMap$EmptySet$2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.SortedSet;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import kotlin.TuplesKt;

import kotlinx.coroutines.internal.Symbol;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class _UtilKt {
    public static volatile zzii zza;
    public static final Configuration$Builder Companion = new Configuration$Builder();
    public static final ViewUtilsBase INSTANCE = new ViewUtilsBase(27);
    /**
     * Each Feature pairs a name with a version number; the three share this class only as
     * constants.
     */
    public static final Feature zza_2 = new Feature("account_capability_api", 1L);
    public static final Feature zzi = new Feature("google_auth_service_accounts", 2L);
    public static final Feature zzj = new Feature("google_auth_service_token", 3L);
    // Compatible brands accepted in an MP4 "ftyp" box.
    public static final int[] zza_3 = {1769172845, 1769172786, 1769172787, 1769172788, 1769172789, 1769172790, 1769172793, 1635148593, 1752589105, 1751479857, 1635135537, 1836069937, 1836069938, 862401121, 862401122, 862417462, 862417718, 862414134, 862414646, 1295275552, 1295270176, 1714714144, 1801741417, 1295275600, 1903435808, 1297305174, 1684175153, 1769172332, 1885955686};
    public static final zzfcu zza_4 = new zzfcu(5);
    public static final zzfcu zza$1 = new zzfcu(17);
    public static final zzfcu zza$2 = new zzfcu(29);
    public static final zzdoq zza_5 = new zzdoq(21);
    /**
     * Single theme attribute that checkTheme requires for the AppCompat check;
     * MATERIAL_CHECK_ATTRS plays the same role for the Material check.
     */
    public static final int[] APPCOMPAT_CHECK_ATTRS = {2130968859};
    public static final int[] MATERIAL_CHECK_ATTRS = {2130968866};
    public static final SmallSortedMap$EmptySet$1 ITERATOR = new SmallSortedMap$EmptySet$1();
    public static final SmallSortedMap$EmptySet$2 ITERABLE = new SmallSortedMap$EmptySet$2();
    /**
     * Marker object compared by identity; its name is only for display.
     */
    public static final Symbol NO_DECISION = new Symbol("NO_DECISION");

    /**
     * Compares byteCount bytes of a starting at aOffset with b starting at bOffset. A byteCount of
     * zero or less returns true without touching either array. Only the arrays' own bounds are
     * checked, so an out-of-range offset raises ArrayIndexOutOfBoundsException rather than
     * returning false.
     */
    public static final boolean arrayRangeEquals(int aOffset, int bOffset, int byteCount, byte[] a, byte[] b) {
        TuplesKt.checkNotNullParameter("a", a);
        TuplesKt.checkNotNullParameter("b", b);
        // The loop body always reads one pair before testing the count, so this guard keeps a zero
        // count from reading index 0.
        if (byteCount > 0) {
            int index = 0;
            while (true) {
                int next = index + 1;
                if (a[index + aOffset] != b[index + bOffset]) {
                    return false;
                }
                if (next >= byteCount) {
                    break;
                }
                index = next;
            }
        }
        return true;
    }

    /**
     * Fails with IllegalArgumentException when the current theme lacks the attributes a styled
     * component needs; the AppCompat check runs for every caller, the Material check only when the
     * style turns enforcement on.
     */
    public static void checkCompatibleTheme(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R$styleable.ThemeEnforcement, defStyleAttr, defStyleRes);
        // Index 1 of the ThemeEnforcement array is the flag that turns the Material check on; it
        // defaults to off.
        boolean enforceMaterialTheme = obtainStyledAttributes.getBoolean(1, false);
        // The TypedArray is recycled as soon as the flag is read because it is not used again.
        obtainStyledAttributes.recycle();
        if (enforceMaterialTheme) {
            TypedValue typedValue = new TypedValue();
            // The Material check runs when the attribute cannot be resolved, or when it resolves
            // to a boolean (type 18) whose data is 0, that is false; any other resolved value
            // skips it.
            if (!context.getTheme().resolveAttribute(2130969181, typedValue, true) || (typedValue.type == 18 && typedValue.data == 0)) {
                checkTheme(context, MATERIAL_CHECK_ATTRS, "Theme.MaterialComponents");
            }
        }
        checkTheme(context, APPCOMPAT_CHECK_ATTRS, "Theme.AppCompat");
    }

    /**
     * Index 2 of ThemeEnforcement switches this check on; when it is off, the method returns after
     * recycling and never reads the component attributes.
     */
    public static void checkTextAppearance(Context context, AttributeSet attributeSet, int[] attrs, int defStyleAttr, int defStyleRes, int... textAppearanceIndices) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R$styleable.ThemeEnforcement, defStyleAttr, defStyleRes);
        if (!obtainStyledAttributes.getBoolean(2, false)) {
            obtainStyledAttributes.recycle();
            return;
        }
        boolean valid = false;
        // With explicit indices, every listed index of the component's own attrs must hold a
        // resource id; one missing id (-1) makes the check fail. Without indices, index 0 of
        // ThemeEnforcement must hold one instead.
        if (textAppearanceIndices.length != 0) {
            TypedArray componentAttributes = context.obtainStyledAttributes(attributeSet, attrs, defStyleAttr, defStyleRes);
            valid = true;
            for (int index : textAppearanceIndices) {
                if (componentAttributes.getResourceId(index, -1) == -1) {
                    valid = false;
                    break;
                }
            }
            componentAttributes.recycle();
        } else if (obtainStyledAttributes.getResourceId(0, -1) != -1) {
            valid = true;
        }
        obtainStyledAttributes.recycle();
        if (!valid) {
            throw new IllegalArgumentException("This component requires that you specify a valid TextAppearance attribute. Update your app theme to inherit from Theme.MaterialComponents (or a descendant).");
        }
    }

    /**
     * Requires that every attribute in themeAttributes has a value in the context's theme. The
     * loop sets allPresent only when it runs past the last index; the first missing value breaks
     * out early. An empty array passes.
     */
    public static void checkTheme(Context context, int[] themeAttributes, String themeName) {
        boolean allPresent = false;
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(themeAttributes);
        int index = 0;
        while (true) {
            if (index < themeAttributes.length) {
                if (!obtainStyledAttributes.hasValue(index)) {
                    break;
                } else {
                    index++;
                }
            } else {
                allPresent = true;
                break;
            }
        }
        // Recycled before throwing so the TypedArray is returned even on failure.
        obtainStyledAttributes.recycle();
        if (!allPresent) {
            throw new IllegalArgumentException(Pager$$ExternalSynthetic$IA0.m("The style on this component requires your app theme to be ", themeName, " (or a descendant)."));
        }
    }

    /**
     * On API 26 and above the platform ShortcutManager decides. Below that, the install-shortcut
     * permission must be granted (0 means granted) and at least one broadcast receiver for the
     * install action must need either no permission or that same permission.
     */
    public static boolean isRequestPinShortcutSupported(Context context) {
        if (Build.VERSION.SDK_INT >= 26) {
            return context.getSystemService(ShortcutManager.class).isRequestPinShortcutSupported();
        }
        if (ActivityCompat.checkSelfPermission(context, "com.android.launcher.permission.INSTALL_SHORTCUT") != 0) {
            return false;
        }
        for (ResolveInfo info : context.getPackageManager().queryBroadcastReceivers(new Intent("com.android.launcher.action.INSTALL_SHORTCUT"), 0)) {
            String permission = info.activityInfo.permission;
            if (TextUtils.isEmpty(permission) || "com.android.launcher.permission.INSTALL_SHORTCUT".equals(permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Both checks run before the attributes are read, so a bad theme fails here with
     * IllegalArgumentException. The caller owns the returned TypedArray and must recycle it.
     */
    public static TypedArray obtainStyledAttributes(Context context, AttributeSet attributeSet, int[] attrs, int defStyleAttr, int defStyleRes, int... textAppearanceIndices) {
        checkCompatibleTheme(context, attributeSet, defStyleAttr, defStyleRes);
        checkTextAppearance(context, attributeSet, attrs, defStyleAttr, defStyleRes, textAppearanceIndices);
        return context.obtainStyledAttributes(attributeSet, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Result grows with count at two rates: below 32 it is four per step, from 32 on two per step.
     * Examples: count 10 gives 11*4 = 44; count 40 gives 41*2 = 82.
     */
    public static int zza(int count) {
        return (count + 1) * (count < 32 ? 4 : 2);
    }

    /**
     * Maps indices 0 through 6 to 1 through 7; every other value, negative included, gives 0.
     */
    public static int zza$1(int index) {
        switch (index) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 3;
            case 3:
                return 4;
            case 4:
                return 5;
            case 5:
                return 6;
            case 6:
                return 7;
            default:
                return 0;
        }
    }

    // Unlinks the matching entry from its hash bucket chain; returns its index, or -1 if absent.
    public static int zzb(Object key, Object value, int mask, Object table, int[] entries, Object[] keys, Object[] values) {
        // The low bits (hash & mask) pick the bucket; the remaining high bits are stored in each
        // entry so most non-matching entries are skipped without calling the equality helper.
        int hash = Okio__OkioKt.zzb(key);
        int bucket = hash & mask;
        // Bucket and chain links hold 1-based entry indices, so 0 means an empty bucket or the end
        // of a chain.
        int next = zzc(bucket, table);
        if (next == 0) {
            return -1;
        }
        int hashMask = ~mask;
        int hashPrefix = hash & hashMask;
        int previous = -1;
        while (true) {
            int index = next - 1;
            int entry = entries[index];
            // An entry matches only when its stored hash prefix, its key and, if a values array is
            // given, its value all agree; a null values array makes the method match on key alone.
            if ((entry & hashMask) != hashPrefix || !Okio__OkioKt.zza(key, keys[index]) || (values != null && !Okio__OkioKt.zza(value, values[index]))) {
                next = entry & mask;
                if (next == 0) {
                    return -1;
                }
                previous = index;
            } else {
                int following = entry & mask;
                // When the match is the first entry in the chain, the bucket itself is pointed at
                // the following entry; otherwise the previous entry keeps its hash prefix and
                // takes over the following link.
                if (previous == -1) {
                    zze(bucket, following, table);
                } else {
                    entries[previous] = (entries[previous] & hashMask) | (following & mask);
                }
                return index;
            }
        }
    }

    /**
     * Reads a bucket as an unsigned value: masking a byte with 255 and casting a short to char
     * stop stored values from turning negative, so byte tables hold 0 to 255 and short tables 0 to
     * 65535.
     */
    public static int zzc(int index, Object table) {
        if (table instanceof byte[]) {
            return ((byte[]) table)[index] & 255;
        }
        return table instanceof short[] ? (char) ((short[]) table)[index] : ((int[]) table)[index];
    }

    /**
     * Size must be a power of two from 2 to 2^30. The array type is chosen by size so every
     * 1-based index fits: up to 256 uses bytes, up to 65536 shorts, larger sizes ints. For example
     * 512 gives a short[512].
     */
    public static Object zzd(int size) {
        if (size < 2 || size > 1073741824 || Integer.highestOneBit(size) != size) {
            throw new IllegalArgumentException(Pager$$ExternalSynthetic$IA0.m("must be power of 2 between 2^1 and 2^30: ", size));
        } else if (size <= 256) {
            return new byte[size];
        } else {
            if (size <= 65536) {
                return new short[size];
            }
            return new int[size];
        }
    }

    /**
     * Writes are narrowed to the table's element type; zzc undoes the sign loss on read, so the
     * pair only works if values stay within the table size that zzd chose.
     */
    public static void zze(int index, int value, Object table) {
        if (table instanceof byte[]) {
            ((byte[]) table)[index] = (byte) value;
        } else if (table instanceof short[]) {
            ((short[]) table)[index] = (short) value;
        } else {
            ((int[]) table)[index] = value;
        }
    }

    /**
     * The ordinal from UriCompat.zze is 1-based; after subtracting 1, ordinals 0 and 1 give 7 and
     * every other ordinal gives 23.
     */
    public static int zzf(zzfaa item) {
        int ordinal = UriCompat.zze(item) - 1;
        return (ordinal == 0 || ordinal == 1) ? 7 : 23;
    }

    /**
     * The key is written only when enabled is true; otherwise the bundle is left unchanged,
     * including any value already stored under the key.
     */
    public static void zzg(Bundle bundle, String key, boolean value, boolean enabled) {
        if (enabled) {
            bundle.putBoolean(key, value);
        }
    }

    /**
     * Sums the element hash codes with int overflow, null counting as 0, so the result does not
     * depend on iteration order.
     */
    public static int zza(Set set) {
        int hash = 0;
        for (Object element : set) {
            hash += element != null ? element.hashCode() : 0;
        }
        return hash;
    }

    /**
     * Only a zzffh result is set up further; any other result from zza(context, type) is returned
     * untouched.
     */
    public static zzfff zzb(Context context, int type, int code, zzl request) {
        boolean matches;
        zzfff result = zza(context, type);
        if (!(result instanceof zzffh)) {
            return result;
        }
        result.zzh();
        result.zzm(code);
        String value = request.zzp;
        // An empty or null zzp never matches. Otherwise Pattern.matches needs the whole zzp to
        // match the regex held by flag zzil, and only then is zzp handed to the result.
        if (TextUtils.isEmpty(value)) {
            matches = false;
        } else {
            zzbaw flag = zzbbk.zzil;
            matches = Pattern.matches((String) zzba.zza.zzd.zzb(flag), value);
        }
        if (matches) {
            result.zze(request.zzp);
        }
        return result;
    }

    public static final zzekc zzc(zzfwb future, zzfdx source, zzfed config) {
        return new zzekc(config, source, zzfdv.zza, Collections.emptyList(), future);
    }

    /**
     * Throws IllegalArgumentException with message when condition is false.
     */
    public static void zze(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Writes the string only when enabled is true and value is non-null, so a null value never
     * replaces an existing entry.
     */
    public static void zzf(Bundle bundle, String key, String value, boolean enabled) {
        if (enabled && value != null) {
            bundle.putString(key, value);
        }
    }

    /**
     * Does nothing unless the zzbcw.zzc flag is on; when on, a zzr built from listener, tracker
     * and flag is attached to the future and runs on executor zzcag.zzf.
     */
    public static void zzg(zzfwb future, zzffq listener, zzfff tracker, boolean flag) {
        if (((Boolean) zzbcw.zzc.zze$1()).booleanValue()) {
            Okio__OkioKt.zzq(zzfvi.zzv(future), new zzr(listener, tracker, flag), zzcag.zzf);
        }
    }

    /**
     * Returns the nested bundle under key, or a new empty bundle that is not stored back into the
     * parent.
     */
    public static Bundle zza(Bundle bundle, String key) {
        Bundle child = bundle.getBundle(key);
        return child == null ? new Bundle() : child;
    }

    /**
     * Returns false on any IOException from opening, writing or flushing; the finally block closes
     * the stream in every case, including when the constructor failed and it is still null.
     */
    public static boolean zze(File file, byte[] data) {
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            fileOutputStream.write(data);
            fileOutputStream.flush();
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            UriCompat.closeQuietly$1(fileOutputStream);
        }
    }

    /**
     * Throws IllegalStateException with no message when condition is false.
     */
    public static void zzf(boolean condition) {
        if (!condition) {
            throw new IllegalStateException();
        }
    }

    /**
     * Flag zzfs takes precedence: when it is on, zzcag.zzc is returned whatever zzfr says;
     * otherwise zzfr picks between zzcag.zza and zzcag.zze.
     */
    public static zzcaf zza() {
        zzba config = zzba.zza;
        if (((Boolean) config.zzd.zzb(zzbbk.zzfs)).booleanValue()) {
            return zzcag.zzc;
        }
        return ((Boolean) config.zzd.zzb(zzbbk.zzfr)).booleanValue() ? zzcag.zza : zzcag.zze;
    }

    /**
     * An empty or null name gives null. Otherwise the child is created as a directory if missing;
     * an existing plain file of that name is left in place because replaceFile is false.
     */
    public static File zzc(File parent, String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        File child = new File(parent, name);
        zza(child, false);
        return child;
    }

    /**
     * Maps null to the empty string and returns any other value unchanged.
     */
    public static String zzc(String value) {
        int init = zzfoy.$r8$clinit;
        return value == null ? "" : value;
    }

    /**
     * Wraps set in a filtered view. When set is already a zzftk, its predicate and the new one are
     * combined into one zzfpc over the same backing collection, so repeated calls do not nest
     * wrappers. Sorted input gives a zzftl so the result stays sorted.
     */
    public static zzftk zzb(Set set, zzfpa predicate) {
        if (set instanceof SortedSet) {
            SortedSet sortedSet = (SortedSet) set;
            zzftl filtered;
            if (sortedSet instanceof zzftk) {
                zzftk existing = (zzftk) sortedSet;
                zzfpa previous = existing.zzb;
                // getClass() here only forces a NullPointerException if the existing predicate is
                // null.
                previous.getClass();
                List predicates = Arrays.asList(new zzfpa[]{previous, predicate});
                zzfpc combined = new zzfpc(predicates);
                SortedSet backing = (SortedSet) existing.zza;
                filtered = new zzftl(backing, combined);
            } else {
                filtered = new zzftl(Objects.requireNonNull(sortedSet), predicate);
            }
            return filtered;
        }
        if (set instanceof zzftk) {
            zzftk existing = (zzftk) set;
            zzfpa previous = existing.zzb;
            previous.getClass();
            List predicates = Arrays.asList(new zzfpa[]{previous, predicate});
            zzfpc combined = new zzfpc(predicates);
            Collection backing = existing.zza;
            return new zzftk((Set) backing, combined);
        }
        return new zzftk(Objects.requireNonNull(set), predicate);
    }

    /**
     * zzfvf.INSTANCE is returned as is; any other executor is wrapped in a zzfwd together with the
     * future. A null executor throws NullPointerException.
     */
    public static Executor zzc(Executor executor, zzfvh future) {
        executor.getClass();
        return executor == zzfvf.INSTANCE ? executor : new zzfwd(executor, future);
    }

    /**
     * Writes value under key only when value is non-null.
     */
    public static void zzc(String key, String value, Bundle bundle) {
        if (value != null) {
            bundle.putString(key, value);
        }
    }

    /**
     * Returns a zzffh only when zzfft.zza() is true and the flag chosen for type is on; every
     * other case gives a zzfgc.
     */
    public static zzfff zza(Context context, int type) {
        zziu flag;
        if (zzfft.zza()) {
            // The switch is on type minus 2. For example type 7 gives case 5 and flag zzbcw.zzb,
            // type 22 gives case 20 and flag zzbcw.zze, and type 3 gives case 1, which falls to
            // default.
            switch (type - 2) {
                case 2:
                case 3:
                case 6:
                case 7:
                case 8:
                    flag = zzbcw.zzc;
                    break;
                case 4:
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                    flag = zzbcw.zzd;
                    break;
                case 5:
                    flag = zzbcw.zzb;
                    break;
                case 20:
                case 21:
                    flag = zzbcw.zze;
                    break;
                default:
                    return new zzfgc();
            }
            if (((Boolean) flag.zze$1()).booleanValue()) {
                return new zzffh(context, type);
            }
        }
        return new zzfgc();
    }

    /**
     * Reads top-level MP4 boxes from the start of input and returns true only when an acceptable
     * ftyp brand is found and the presence of moof or mvex matches fragmented.
     */
    public static boolean zzc(zzaap input, boolean fragmented) throws IOException {
        long bytesToSearch;
        boolean isFragmented;
        long inputLength = input.zzd();
        // Unknown length (-1) or input longer than 4096 bytes caps the scan at 4096; shorter input
        // is scanned to its end, for example 1000 bytes gives a limit of 1000.
        if (inputLength == -1 || inputLength > 4096) {
            bytesToSearch = 4096;
        } else {
            bytesToSearch = inputLength;
        }
        zzfd buffer = new zzfd(64);
        int searchLength = (int) bytesToSearch;
        boolean foundGoodFileType = false;
        int bytesSearched = 0;
        while (true) {
            if (bytesSearched >= searchLength) {
                isFragmented = false;
                break;
            }
            buffer.zzC(8);
            // Each box starts with a 32-bit size and a 32-bit type. A false return means the input
            // ended before 8 bytes could be read, which ends the scan as not fragmented.
            if (!input.zzm(buffer.zzb, 0, 8, true)) {
                isFragmented = false;
                break;
            }
            long atomSize = buffer.zzs();
            int atomType = buffer.zze();
            int headerSize;
            // Size 1 means a 64-bit size follows the type, making the header 16 bytes.
            if (atomSize == 1) {
                input.zzh(buffer.zzb, 8, 8);
                headerSize = 16;
                buffer.zzE(16);
                atomSize = buffer.zzr();
            } else {
                // Size 0 means the box runs to the end of the input. Its size is the bytes left
                // plus the 8 header bytes already read; with an unknown length it stays 0 and
                // fails the next check.
                if (atomSize == 0) {
                    long endPosition = input.zzd();
                    if (endPosition != -1) {
                        atomSize = (endPosition - input.zze()) + 8;
                    }
                }
                headerSize = 8;
            }
            long headerLength = (long) headerSize;
            // A box smaller than its own header is malformed and rejects the input at once.
            if (atomSize < headerLength) {
                return false;
            }
            bytesSearched += headerSize;
            // "moov"
            if (atomType == 1836019574) {
                // For moov the limit grows by the box size, capped at the input length, and its
                // contents are not skipped, so the next pass reads the boxes inside it.
                searchLength += (int) atomSize;
                if (inputLength != -1 && searchLength > inputLength) {
                    searchLength = (int) inputLength;
                }
                continue;
            }
            // "moof" or "mvex"
            if (atomType == 1836019558 || atomType == 1836475768) {
                isFragmented = true;
                break;
            }
            // A box that reaches past the current limit ends the scan as not fragmented rather
            // than reading past the limit.
            if ((((long) bytesSearched) + atomSize) - headerLength >= ((long) searchLength)) {
                isFragmented = false;
                break;
            }
            int atomDataSize = (int) (atomSize - headerLength);
            bytesSearched += atomDataSize;
            // "ftyp"
            if (atomType == 1718909296) {
                // An ftyp needs at least 8 data bytes: the major brand and the minor version.
                if (atomDataSize < 8) {
                    return false;
                }
                buffer.zzC(atomDataSize);
                input.zzh(buffer.zzb, 0, atomDataSize);
                // The data is read as 4-byte words; for example 16 data bytes give 4 words: major
                // brand, minor version, then two compatible brands.
                int brandCount = atomDataSize >> 2;
                nextBrand:
                for (int i = 0; i < brandCount; i++) {
                    if (i == 1) {
                        // Index 1 holds the minor version, not a brand.
                        buffer.zzG(4);
                        continue;
                    }
                    int brand = buffer.zze();
                    // "3gp" prefix
                    if (brand >>> 8 != 3368816) {
                        if (brand == 1751476579) {
                            brand = 1751476579;
                        }
                        int[] brands = zza_3;
                        int index = 0;
                        while (true) {
                            if (index >= brands.length) {
                                continue nextBrand;
                            }
                            if (brands[index] == brand) {
                                break;
                            }
                            index++;
                        }
                    }
                    // Reached for a 3gp-prefixed brand or a brand found in zza_3; one accepted
                    // brand is enough.
                    foundGoodFileType = true;
                    break;
                }
                // An ftyp with no accepted brand rejects the input, even if a later box would have
                // matched.
                if (!foundGoodFileType) {
                    return false;
                }
            } else if (atomDataSize != 0) {
                // Other boxes are skipped; the ftyp data was already read in full, so it needs no
                // skip.
                input.zzg(atomDataSize);
            }
        }
        return foundGoodFileType && fragmented == isFragmented;
    }

    /**
     * Lowercases ASCII A to Z only by flipping bit 0x20; other characters, non-ASCII letters
     * included, are kept. A string with no uppercase ASCII is returned as the same instance with
     * no copy.
     */
    public static String zza(String value) {
        int length = value.length();
        int i = 0;
        while (i < length) {
            char charAt = value.charAt(i);
            if (charAt < 'A' || charAt > 'Z') {
                i++;
            } else {
                char[] charArray = value.toCharArray();
                while (i < length) {
                    char c = charArray[i];
                    if (c >= 'A' && c <= 'Z') {
                        charArray[i] = (char) (c ^ ' ');
                    }
                    i++;
                }
                return String.valueOf(charArray);
            }
        }
        return value;
    }

    /**
     * Returns effective_ad_unit_id from the first entry under key whose including list matches
     * adUnitId and whose excluding list does not. A null config, a missing array or no matching
     * entry gives the empty string. An entry without an including list never matches, because zzb
     * returns false for a null array.
     */
    public static String zza(JSONObject config, String adUnitId, String key) {
        if (config == null) {
            return "";
        }
        JSONArray entries = config.optJSONArray(key);
        if (entries != null) {
            for (int i = 0; i < entries.length(); i++) {
                JSONObject entry = entries.optJSONObject(i);
                if (entry != null) {
                    JSONArray including = entry.optJSONArray("including");
                    JSONArray excluding = entry.optJSONArray("excluding");
                    if (zzb(including, adUnitId) && !zzb(excluding, adUnitId)) {
                        return entry.optString("effective_ad_unit_id", "");
                    }
                }
            }
        }
        return "";
    }

    /**
     * Both names must be non-empty or null is returned. The directory under root is created if
     * missing; the file itself is not.
     */
    public static File zzb(String dirName, String fileName, File root) {
        if (TextUtils.isEmpty(dirName) || TextUtils.isEmpty(fileName)) {
            return null;
        }
        return new File(zzc(root, dirName), fileName);
    }

    /**
     * Linear search by exact attribute name on the current tag; the first match wins and null
     * means absent.
     */
    public static String zza(XmlPullParser parser, String name) {
        int attributeCount = parser.getAttributeCount();
        for (int i = 0; i < attributeCount; i++) {
            if (parser.getAttributeName(i).equals(name)) {
                return parser.getAttributeValue(i);
            }
        }
        return null;
    }

    /**
     * Gives the first reason the view cannot be seen, in order: not attached, GONE (8), INVISIBLE
     * (4), any other non-VISIBLE value, then fully transparent. null means none of these apply.
     */
    public static String zzb(View view) {
        if (!view.isAttachedToWindow()) {
            return "notAttached";
        }
        int visibility = view.getVisibility();
        if (visibility == 8) {
            return "viewGone";
        }
        if (visibility == 4) {
            return "viewInvisible";
        }
        if (visibility != 0) {
            return "viewNotVisible";
        }
        if (view.getAlpha() == 0.0f) {
            return "viewAlphaZero";
        }
        return null;
    }

    /**
     * Same flag gate as zzg above; here the callback is a zzi built with 21 and the tracker.
     */
    public static void zzd(zzfwb future, zzfff tracker) {
        if (((Boolean) zzbcw.zzc.zze$1()).booleanValue()) {
            Okio__OkioKt.zzq(zzfvi.zzv(future), new zzi(21, tracker), zzcag.zzf);
        }
    }

    /**
     * Accepts 0 to size-1; anything else, including any index when size is 0, throws
     * IndexOutOfBoundsException.
     */
    public static void zza(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException();
        }
    }

    /**
     * Uppercase counterpart of zza(String): flips bit 0x20 for ASCII a to z only and returns the
     * same instance when nothing changes.
     */
    public static String zzb(String value) {
        int length = value.length();
        int i = 0;
        while (i < length) {
            char charAt = value.charAt(i);
            if (charAt < 'a' || charAt > 'z') {
                i++;
            } else {
                char[] charArray = value.toCharArray();
                while (i < length) {
                    char c = charArray[i];
                    if (c >= 'a' && c <= 'z') {
                        charArray[i] = (char) (c ^ ' ');
                    }
                    i++;
                }
                return String.valueOf(charArray);
            }
        }
        return value;
    }

    /**
     * Throws IllegalArgumentException with no message when condition is false.
     */
    public static void zzd(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Logs one informational line; for a device that is not a test device, the line names the id
     * from zzbzm.zzy(context) so it can be added to the test device list.
     */
    public static void zza(Context context, boolean isTestDevice) {
        String message;
        if (isTestDevice) {
            message = "This request is sent from a test device.";
        } else {
            zzbzm util = zzay.zza.zzb;
            StringBuilder sb = new StringBuilder();
            sb.append("Use RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList(\"");
            sb.append(zzbzm.zzy(context));
            sb.append("\")) to get test ads on this device.");
            message = sb.toString();
        }
        zze.zzi(message);
    }

    /**
     * Fills each %s in template with the next argument. Extra arguments are appended in brackets;
     * extra placeholders stay as they are. Example: template "a %s b" with arguments 1 and 2 gives
     * "a 1 b [2]".
     */
    public static String zzb(String template, Object... args) {
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            // The args array is changed in place: each element becomes its string form, so callers
            // see strings afterwards.
            if (arg == null) {
                arg = "null";
            } else {
                try {
                    arg = arg.toString();
                } catch (Exception e) {
                    // If toString throws, the argument is shown as class name, @ and hex identity
                    // hash, and the exception is logged at WARNING instead of being passed on.
                    String objectId = Pager$$ExternalSynthetic$IA0.m$1(arg.getClass().getName(), "@", Integer.toHexString(System.identityHashCode(arg)));
                    Logger.getLogger("com.google.common.base.Strings").logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString", "Exception during lenientFormat for ".concat(objectId), e);
                    arg = "<" + objectId + " threw " + e.getClass().getName() + ">";
                }
            }
            args[i] = arg;
        }
        int length = args.length;
        // Capacity guesses 16 characters per argument on top of the template length, to limit
        // resizing.
        StringBuilder sb = new StringBuilder((length * 16) + template.length());
        int argIndex = 0;
        int templateStart = 0;
        while (argIndex < args.length) {
            int placeholderStart = template.indexOf("%s", templateStart);
            if (placeholderStart == -1) {
                break;
            }
            sb.append(template, templateStart, placeholderStart);
            sb.append(args[argIndex]);
            templateStart = placeholderStart + 2;
            argIndex++;
        }
        sb.append(template, templateStart, template.length());
        if (argIndex < args.length) {
            sb.append(" [");
            sb.append(args[argIndex]);
            for (int i = argIndex + 1; i < args.length; i++) {
                sb.append(", ");
                sb.append(args[i]);
            }
            sb.append(']');
        }
        return sb.toString();
    }

    /**
     * Deletes file and, for a directory, everything under it depth-first. A path that does not
     * exist counts as success.
     */
    public static boolean zzd(File file) {
        boolean childrenDeleted;
        if (!file.exists()) {
            return true;
        }
        File[] listFiles = file.listFiles();
        if (listFiles != null) {
            boolean allDeleted = true;
            for (File child : listFiles) {
                // Once any child fails, allDeleted stays false for the rest of the loop, but later
                // children are still deleted.
                if (child == null || !zzd(child) || !allDeleted) {
                    allDeleted = false;
                } else {
                    allDeleted = true;
                }
            }
            childrenDeleted = allDeleted;
        } else {
            childrenDeleted = true;
        }
        // The directory's own delete is tried even when a child failed; it then fails on a
        // non-empty directory, and either failure gives false.
        if (!file.delete() || !childrenDeleted) {
            return false;
        }
        return true;
    }

    /**
     * ASCII case-insensitive equality of value and other. Differing characters count as equal only
     * when both are letters of the same letter. Example: 'A' (65) or 0x20 is 97, minus 97 is 0,
     * the same as for 'a'. For '@' (64) the result is 96 minus 97, which wraps to 65535 as a char
     * and fails the below-26 test.
     */
    public static boolean zzc(String value, CharSequence other) {
        int length = value.length();
        if (value == other) {
            return true;
        }
        if (length != other.length()) {
            return false;
        }
        for (int i = 0; i < length; i++) {
            char charAt = value.charAt(i);
            char otherChar = other.charAt(i);
            if (charAt != otherChar) {
                char letterIndex = (char) ((charAt | ' ') - 97);
                if (letterIndex >= 26 || letterIndex != (char) ((otherChar | ' ') - 97)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Removes from set every element of collection and reports whether set changed. The loop runs
     * over the smaller side: when collection is a Set larger than set, set is iterated and tested
     * with contains. Otherwise collection is iterated and each element removed from set. Example:
     * a set of 3 against a Set of 10 iterates the 3.
     */
    public static boolean zzd(Set set, Collection collection) {
        boolean changed;
        collection.getClass();
        // A zzfsx is first replaced by the collection from its zza(), and that result is what gets
        // checked and iterated.
        if (collection instanceof zzfsx) {
            collection = ((zzfsx) collection).zza();
        }
        if (!(collection instanceof Set) || collection.size() <= set.size()) {
            Iterator it = collection.iterator();
            changed = false;
            while (it.hasNext()) {
                changed |= set.remove(it.next());
            }
        } else {
            Iterator it2 = set.iterator();
            changed = false;
            while (it2.hasNext()) {
                if (collection.contains(it2.next())) {
                    it2.remove();
                    changed = true;
                }
            }
        }
        return changed;
    }

    /**
     * -1 marks an unset value, so the key is written only for other values.
     */
    public static void zza(MediaFormat mediaFormat, String key, int value) {
        if (value != -1) {
            mediaFormat.setInteger(key, value);
        }
    }

    /**
     * Set equality by size plus containsAll. A NullPointerException or ClassCastException from
     * containsAll, as some sets throw for unsupported elements, counts as not equal instead of
     * being passed on.
     */
    public static boolean zzc(Set set, Object other) {
        if (set == other) {
            return true;
        }
        if (other instanceof Set) {
            Set otherSet = (Set) other;
            try {
                if (set.size() == otherSet.size() && set.containsAll(otherSet)) {
                    return true;
                }
                return false;
            } catch (NullPointerException | ClassCastException ignored) {
            }
        }
        return false;
    }

    /**
     * With replaceFile, an existing plain file at the path is deleted so a directory can be made
     * there. mkdirs then creates missing parents too. Results of delete and mkdirs are ignored.
     */
    public static void zza(File file, boolean replaceFile) {
        if (replaceFile && file.exists() && !file.isDirectory()) {
            file.delete();
        }
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * True only when the parser sits on a START_TAG (event type 2) with exactly this name.
     */
    public static boolean zzc(XmlPullParser xmlPullParser, String name) throws XmlPullParserException {
        return xmlPullParser.getEventType() == 2 && xmlPullParser.getName().equals(name);
    }

    /**
     * The zzfgl.zza read has no effect on the result; the message and exception always go to the
     * error log with tag OMIDLIB.
     */
    public static void zza(String message, Exception exc) {
        zzfgl.zza.booleanValue();
        Log.e("OMIDLIB", message, exc);
    }

    /**
     * Compare-and-set that retries failed attempts while the field still holds expect, so a false
     * result means the field really held a different reference.
     */
    public static boolean zza(AtomicReferenceFieldUpdater updater, Object obj, Object expect, Object update) {
        boolean updated;
        while (true) {
            if (updater.compareAndSet(obj, expect, update)) {
                updated = true;
            } else if (updater.get(obj) == expect) {
                continue;
            } else {
                updated = false;
            }
            if (updated) {
                return true;
            }
            if (updater.get(obj) != expect) {
                return false;
            }
        }
    }

    /**
     * Every failure is logged with its code and message; codes other than 3 are also passed to the
     * zzt.zza.zzh reporter.
     */
    public static void zzb(int errorCode, String message, Throwable th) {
        StringBuilder sb = new StringBuilder();
        sb.append("Ad failed to load : ");
        sb.append(errorCode);
        zze.zzi(sb.toString());
        zze.zzb(message, th);
        if (errorCode != 3) {
            zzt.zza.zzh.zzt(message, th);
        }
    }

    /**
     * Each byte[] in the list is stored under key csd-0, csd-1 and so on, in list order.
     * ByteBuffer.wrap shares the array, so later changes to it show in the format.
     */
    public static void zzb(MediaFormat mediaFormat, List csdBuffers) {
        for (int i = 0; i < csdBuffers.size(); i++) {
            StringBuilder sb = new StringBuilder();
            sb.append("csd-");
            sb.append(i);
            mediaFormat.setByteBuffer(sb.toString(), ByteBuffer.wrap((byte[]) csdBuffers.get(i)));
        }
    }

    /**
     * Throws IllegalStateException when reference is null.
     */
    public static void zzb(Object reference) {
        if (reference == null) {
            throw new IllegalStateException();
        }
    }

    /**
     * True when any pattern in the array matches at the start of value (lookingAt, not a full
     * match). With flag zzjt on, patterns compile with flag 2, CASE_INSENSITIVE. A pattern with
     * bad syntax is reported and skipped, and the rest are still tried.
     */
    public static boolean zzb(JSONArray patterns, String value) {
        Pattern pattern;
        if (patterns != null && value != null) {
            for (int i = 0; i < patterns.length(); i++) {
                String regex = patterns.optString(i);
                try {
                    zzbaw flag = zzbbk.zzjt;
                    if (((Boolean) zzba.zza.zzd.zzb(flag)).booleanValue()) {
                        pattern = Pattern.compile(regex, 2);
                    } else {
                        pattern = Pattern.compile(regex);
                    }
                    if (pattern.matcher(value).lookingAt()) {
                        return true;
                    }
                } catch (PatternSyntaxException e) {
                    zzt.zza.zzh.zzu("RtbAdapterMap.hasAtleastOneRegexMatch", e);
                }
            }
        }
        return false;
    }

    public static final void checkOffsetAndCount(long size, long offset, long byteCount) {
        // Or-ing offset and byteCount has a negative sign bit if either is negative. Testing size
        // - offset instead of offset + byteCount avoids long overflow. Example: size 10, offset 4,
        // byteCount 7 gives 6 < 7 and throws.
        if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount);
        }
    }

    /**
     * Called only after areItemsTheSame returned true for the same pair; tells whether the visible
     * content is unchanged.
     */
    public abstract boolean areContentsTheSame(int oldPosition, int newPosition);

    /**
     * Tells whether the old item at oldPosition and the new item at newPosition are the same item.
     */
    public abstract boolean areItemsTheSame(int oldPosition, int newPosition);

    /**
     * Optional detail about what changed for a matched pair whose contents differ.
     */
    public abstract Object getChangePayload(int oldPosition, int newPosition);

    public abstract int getNewListSize();

    public abstract int getOldListSize();
}
