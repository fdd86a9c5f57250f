/*
 * Decodes Parcel data into one of thirty types, chosen by the integer fixed at construction.
 * Indexes 0 to 28 each name a type, and every other value falls to ActivityTransitionResult. Most
 * cases of createFromParcel follow one pattern: CoroutineRunner.readHeader gives the object's end
 * position, and a loop reads field headers up to that end. Each header is dispatched on its low 16
 * bits to a typed reader, unknown ids are skipped, finishHeader is called, and the object is
 * built. newArray uses the same index-to-class mapping, so the two switches must stay aligned.
 * writeGetServiceRequest writes GetServiceRequest with the field ids that case 21 reads back.
 */
package app.core;

import android.accounts.Account;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.TokenData;
import com.google.android.gms.cast.LaunchOptions;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.ImageHints;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.BinderWrapper;
import com.google.android.gms.common.internal.ClientIdentity;
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;
import com.google.android.gms.common.internal.GetServiceRequest;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorAssertionResponse;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorAttestationResponse;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorErrorResponse;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorSelectionCriteria;
import com.google.android.gms.fido.fido2.api.common.BrowserPublicKeyCredentialCreationOptions;
import com.google.android.gms.fido.fido2.api.common.BrowserPublicKeyCredentialRequestOptions;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialCreationOptions;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialRequestOptions;
import com.google.android.gms.fido.fido2.api.common.zzh;
import com.google.android.gms.fido.u2f.api.common.ChannelIdValue;
import com.google.android.gms.fido.u2f.api.common.KeyHandle;
import com.google.android.gms.fido.u2f.api.common.RegisterRequest;
import com.google.android.gms.fido.u2f.api.common.RegisterRequestParams;
import com.google.android.gms.fido.u2f.api.common.RegisterResponseData;
import com.google.android.gms.fido.u2f.api.common.RegisteredKey;
import com.google.android.gms.fido.u2f.api.common.SignRequestParams;
import com.google.android.gms.fido.u2f.api.common.SignResponseData;
import com.google.android.gms.internal.location.zzj;
import com.google.android.gms.internal.location.zzl;
import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.ActivityTransition;
import com.google.android.gms.location.ActivityTransitionEvent;
import com.google.android.gms.location.ActivityTransitionRequest;
import com.google.android.gms.location.ActivityTransitionResult;
import com.google.android.gms.location.DetectedActivity;
import com.google.android.gms.location.zzs;
import com.google.android.play.core.hsdp.protocol.PrewarmRequest;
import com.google.android.play.core.hsdp.protocol.ReportRequest;

import java.util.ArrayList;
import java.util.List;

// One Parcelable.Creator for many safe-parcelable types, selected by the type index.
public final class MultiTypeCreator implements Parcelable.Creator {
	/**
	 * Picks the target type in both createFromParcel and newArray. Because it is final, one
	 * instance always handles the same type. Each index must map to the same class in both
	 * switches, as 16 does with ActivityTransition, or decoded elements would not fit the arrays
	 * made for them.
	 */
	public final int type;

	/**
	 * Accepts any int without checking it. Values outside 0 to 28, negatives included, select the
	 * ActivityTransitionResult branch in both methods.
	 */
	public MultiTypeCreator(int type) {
		this.type = type;
	}

	/**
	 * Reads one object from the parcel's current position. In the header-driven cases the order
	 * never changes: readHeader, the field loop, finishHeader with the same end position, then
	 * construction. The parcel is therefore left past the whole object whether or not every field
	 * was present. Fields missing from the parcel keep the defaults declared at the top of each
	 * case.
	 */
	@Override
	public final Object createFromParcel(Parcel parcel) {
		switch (type) {
			case 0: { // ImageHints
				// validate is the end position returned by readHeader. The loop compares
				// dataPosition against it, so reading stops at this object's boundary even when
				// more data follows in the parcel.
				int validate = CoroutineRunner.readHeader(parcel);
				// Every local starts at 0, so a missing field yields 0. The local named type
				// shadows the field, but the outer switch has already read this.type, so the
				// dispatch is unaffected.
				int heightInPixels = 0, widthInPixels = 0, type = 0;
				while (parcel.dataPosition() < validate) {
					// Each field begins with this header int. The same int is handed unchanged to
					// whichever reader the id selects, and that reader consumes the value that
					// follows.
					int read = parcel.readInt();
					// Casting to char keeps only the low 16 bits, and the switch treats them as
					// the field id. For example, a header of 0x00080003 gives id 3 and fills
					// heightInPixels.
					switch ((char) read) {
					case 2: {
						widthInPixels = CoroutineRunner.readInt(parcel, read);
					} break;
					case 3: {
						heightInPixels = CoroutineRunner.readInt(parcel, read);
					} break;
					case 4: {
						type = CoroutineRunner.readInt(parcel, read);
					} break;
					default: {
						// An unrecognised id is skipped rather than failing the whole object, so
						// data with extra fields still decodes. The whole header int is passed so
						// the skip can move past that field's value.
						CoroutineRunner.skipUnknownField(parcel, read);
					} break;
					};
				}
				CoroutineRunner.finishHeader(parcel, validate);
				// The arguments follow ids 2, 3, 4 (width, height, type), not the order in which
				// the locals are declared.
				return new ImageHints(widthInPixels, heightInPixels, type);
			}
			case 1: { // BinderWrapper
				// BinderWrapper, like PrewarmRequest and ReportRequest below, is built by a
				// constructor that takes the Parcel. No header loop runs here, so where the parcel
				// position ends depends on that constructor.
				return new BinderWrapper(parcel);
			}
			case 2: { // RegisterRequestParams
				int validate = CoroutineRunner.readHeader(parcel);
				// The boxed Integer and Double stay null when their ids are absent, which keeps
				// "missing" distinct from 0 or 0.0.
				Integer timeout = null;
				Double transport = null;
				Uri uri = null;
				ArrayList registerRequests = null;
				ArrayList registeredKeys = null;
				ChannelIdValue channelIdValue = null;
				String stringValue = null;
				while (parcel.dataPosition() < validate) {
					int read = parcel.readInt();
					switch ((char) read) {
					case 2: {
						timeout = CoroutineRunner.readInteger(parcel, read);
					} break;
					case 3: {
						transport = CoroutineRunner.readDoubleObject(parcel, read);
					} break;
					case 4: {
						uri = (Uri) CoroutineRunner.readParcelable(parcel, read, Uri.CREATOR);
					} break;
					case 5: {
						// Decodes the list element by element with RegisterRequest.CREATOR. This
						// layout matches SignRequestParams (index 10) at ids 2 to 4 and 6 to 8;
						// index 10 holds a byte array at id 5 instead of this list.
						registerRequests = CoroutineRunner.readTypedList(parcel, read, RegisterRequest.CREATOR);
					} break;
					case 6: {
						registeredKeys = CoroutineRunner.readTypedList(parcel, read, RegisteredKey.CREATOR);
					} break;
					case 7: {
						channelIdValue = (ChannelIdValue) CoroutineRunner.readParcelable(parcel, read, ChannelIdValue.CREATOR);
					} break;
					case 8: {
						stringValue = CoroutineRunner.readString(parcel, read);
					} break;
					default: {
						CoroutineRunner.skipUnknownField(parcel, read);
					} break;
					}
				}
				CoroutineRunner.finishHeader(parcel, validate);
				return new RegisterRequestParams(timeout, transport, uri, registerRequests, registeredKeys, channelIdValue, stringValue);
			}
			case 3: { // zzh
				// Ids start at 1 here, whereas the types above begin at 2. In those cases an id of
				// 1 goes to skipUnknownField.
				int validate = CoroutineRunner.readHeader(parcel);
				boolean flag = false;
				byte[] bytes = null;
				while (parcel.dataPosition() < validate) {
					int read = parcel.readInt();
					switch ((char) read) {
					case 1: {
						flag = CoroutineRunner.readBoolean(parcel, read);
					} break;
					case 2: {
						bytes = CoroutineRunner.readByteArray(parcel, read);
					} break;
					default: {
						CoroutineRunner.skipUnknownField(parcel, read);
					} break;
					}
				}
				CoroutineRunner.finishHeader(parcel, validate);
				return new zzh(flag, bytes);
			}
			case 4: { // RegisterResponseData
				int validate = CoroutineRunner.readHeader(parcel);
				String firstText = null;
				String secondText = null;
				byte[] data = null;
				while (parcel.dataPosition() < validate) {
					int read = parcel.readInt();
					switch ((char) read) {
					case 2: {
						// Id 2 holds the byte array, and it becomes the first constructor
						// argument; the two strings from ids 3 and 4 follow it.
						data = CoroutineRunner.readByteArray(parcel, read);
					} break;
					case 3: {
						firstText = CoroutineRunner.readString(parcel, read);
					} break;
					case 4: {
						secondText = CoroutineRunner.readString(parcel, read);
					} break;
					default: {
						CoroutineRunner.skipUnknownField(parcel, read);
					} break;
					}
				}
				CoroutineRunner.finishHeader(parcel, validate);
				return new RegisterResponseData(data, firstText, secondText);
			}
			case 5: { // AuthenticatorAssertionResponse
				int validate = CoroutineRunner.readHeader(parcel);
				byte[] bytes5 = null;
				byte[] bytes4 = null;
				byte[] bytes3 = null;
				byte[] bytes2 = null;
				// The arrays are declared in reverse, but bytes1 to bytes5 map to ids 2 to 6 and
				// reach the constructor in that ascending order.
				byte[] bytes1 = null;
				while (parcel.dataPosition() < validate) {
					int read = parcel.readInt();
					switch ((char) read) {
					case 2: {
						bytes1 = CoroutineRunner.readByteArray(parcel, read);
					} break;
					case 3: {
						bytes2 = CoroutineRunner.readByteArray(parcel, read);
					} break;
					case 4: {
						bytes3 = CoroutineRunner.readByteArray(parcel, read);
					} break;
					case 5: {
						bytes4 = CoroutineRunner.readByteArray(parcel, read);
					} break;
					case 6: {
						bytes5 = CoroutineRunner.readByteArray(parcel, read);
					} break;
					default: {
						CoroutineRunner.skipUnknownField(parcel, read);
					} break;
					}
				}
				CoroutineRunner.finishHeader(parcel, validate);
				return new AuthenticatorAssertionResponse(bytes1, bytes2, bytes3, bytes4, bytes5);
			}
			case 6: { // RegisteredKey
				int validate = CoroutineRunner.readHeader(parcel);
				String firstText = null;
				String secondText = null;
				KeyHandle keyHandle = null;
				while (parcel.dataPosition() < validate) {
					int read = parcel.readInt();
					switch ((char) read) {
					case 2: {
						// readParcelable returns an Object decoded by the given CREATOR, hence the
						// cast to KeyHandle. An absent id 2 leaves keyHandle null.
						keyHandle = (KeyHandle) CoroutineRunner.readParcelable(parcel, read, KeyHandle.CREATOR);
					} break;
					case 3: {
						firstText = CoroutineRunner.readString(parcel, read);
					} break;
					case 4: {
						secondText = CoroutineRunner.readString(parcel, read);
					} break;
					default: {
						CoroutineRunner.skipUnknownField(parcel, read);
					} break;
					}
				}
				CoroutineRunner.finishHeader(parcel, validate);
				return new RegisteredKey(keyHandle, firstText, secondText);
			}
			case 7: { // ActivityRecognitionResult
				int validate = CoroutineRunner.readHeader(parcel);
				// This result is not built through a constructor. The decoded values are checked
				// and then stored into the instance below.
				List activities = null;
				long time1 = 0L;
				long time2 = 0L;
				int extraValue = 0;
				Bundle extras = null;
				while (parcel.dataPosition() < validate) {
					int read = parcel.readInt();
					switch ((char) read) {
					case 1: {
						activities = CoroutineRunner.readTypedList(parcel, read, DetectedActivity.CREATOR);
					} break;
					case 2: {
						time1 = CoroutineRunner.readLong(parcel, read);
					} break;
					case 3: {
						time2 = CoroutineRunner.readLong(parcel, read);
					} break;
					case 4: {
						extraValue = CoroutineRunner.readInt(parcel, read);
					} break;
					case 5: {
						extras = CoroutineRunner.readBundle(parcel, read);
					} break;
					default: {
						CoroutineRunner.skipUnknownField(parcel, read);
					} break;
					}
				}
				// The object's end is consumed before the checks run, so the parcel already sits
				// past this object whatever the checks do.
				CoroutineRunner.finishHeader(parcel, validate);
				ActivityRecognitionResult result = new ActivityRecognitionResult();
				// Both checks test the decoded values. A parcel without id 1 leaves activities
				// null and fails the first check. One without id 3 leaves time2 at 0 and fails the
				// second, since both times must be greater than 0.
				DisplayUtil.checkArgument("Must have at least 1 detected activity", activities != null && activities.size() > 0);
				DisplayUtil.checkArgument("Must set times", time1 > 0L && time2 > 0L);
				// The five values are assigned directly to the new instance, after both checks
				// have been run.
				result.f = activities;
				result.g = time1;
				result.h = time2;
				result.i = extraValue;
				result.j = extras;
				return result;
			}
			case 8: { // com.google.android.gms.common.internal.zzj
				int validate = CoroutineRunner.readHeader(parcel);
				Bundle extras = null;
				Feature[] features = null;
				int intValue = 0;
				ConnectionTelemetryConfiguration configuration = null;
				while (parcel.dataPosition() < validate) {
					int read = parcel.readInt();
					switch ((char) read) {
					case 1: {
						extras = CoroutineRunner.readBundle(parcel, read);
					} break;
					case 2: {
						features = (Feature[]) CoroutineRunner.readTypedArray(parcel, read, Feature.CREATOR);
					} break;
					case 3: {
						intValue = CoroutineRunner.readInt(parcel, read);
					} break;
					case 4: {
						configuration = (ConnectionTelemetryConfiguration) CoroutineRunner.readParcelable(parcel, read, ConnectionTelemetryConfiguration.CREATOR);
					} break;
					default: {
						CoroutineRunner.skipUnknownField(parcel, read);
					} break;
					}
				}
				CoroutineRunner.finishHeader(parcel, validate);
				// Built with the no-argument constructor, then the four decoded values are
				// assigned one by one with no checks. Absent ids therefore leave null or 0 in
				// place.
				com.google.android.gms.common.internal.zzj result = new com.google.android.gms.common.internal.zzj();
				result.f = extras;
				result.g = features;
				result.h = intValue;
				result.i = configuration;
				return result;
			}
			case 9: { // AuthenticatorAttestationResponse
				int validate = CoroutineRunner.readHeader(parcel);
				String[] strings = null;
				byte[] bytes3 = null;
				byte[] bytes2 = null;
				byte[] bytes1 = null;
				while (parcel.dataPosition() < validate) {
					int read = parcel.readInt();
					switch ((char) read) {
					case 2: {
						bytes1 = CoroutineRunner.readByteArray(parcel, read);
					} break;
					case 3: {
						bytes2 = CoroutineRunner.readByteArray(parcel, read);
					} break;
					case 4: {
						bytes3 = CoroutineRunner.readByteArray(parcel, read);
					} break;
					case 5: {
						// Id 5 is a string array. It becomes the last constructor argument, after
						// the three byte arrays from ids 2 to 4.
						strings = CoroutineRunner.readStringArray(parcel, read);
					} break;
					default: {
						CoroutineRunner.skipUnknownField(parcel, read);
					} break;
					}
				}
				CoroutineRunner.finishHeader(parcel, validate);
				return new AuthenticatorAttestationResponse(bytes1, bytes2, bytes3, strings);
			}
			case 10: { // SignRequestParams
				int validate = CoroutineRunner.readHeader(parcel);
				Integer timeout = null;
				Double transport = null;
				Uri uri = null;
				byte[] bytes = null;
				ArrayList registeredKeys = null;
				ChannelIdValue channelIdValue = null;
				String stringValue = null;
				while (parcel.dataPosition() < validate) {
					int read = parcel.readInt();
					switch ((char) read) {
					case 2: {
						timeout = CoroutineRunner.readInteger(parcel, read);
					} break;
					case 3: {
						transport = CoroutineRunner.readDoubleObject(parcel, read);
					} break;
					case 4: {
						uri = (Uri) CoroutineRunner.readParcelable(parcel, read, Uri.CREATOR);
					} break;
					case 5: {
						bytes = CoroutineRunner.readByteArray(parcel, read);
					} break;
					case 6: {
						registeredKeys = CoroutineRunner.readTypedList(parcel, read, RegisteredKey.CREATOR);
					} break;
					case 7: {
						channelIdValue = (ChannelIdValue) CoroutineRunner.readParcelable(parcel, read, ChannelIdValue.CREATOR);
					} break;
					case 8: {
						stringValue = CoroutineRunner.readString(parcel, read);
					} break;
					default: {
						CoroutineRunner.skipUnknownField(parcel, read);
					} break;
					}
				}
				CoroutineRunner.finishHeader(parcel, validate);
				// Arguments follow id order 2 to 8. The only layout difference from index 2 is the
				// byte array at id 5.
				return new SignRequestParams(timeout, transport, uri, bytes, registeredKeys, channelIdValue, stringValue);
			}
			case 11: { // com.google.android.gms.internal.location.zzj
				int validate = CoroutineRunner.readHeader(parcel);
				// The defaults come from static fields of zzj. An absent id 1 or 2 leaves those
				// values in place rather than null.
				zzs inner = zzj.j;
				List clients = zzj.i;
				String text = null;
				while (parcel.dataPosition() < validate) {
					int read = parcel.readInt();
					switch ((char) read) {
					case 1: {
						inner = (zzs) CoroutineRunner.readParcelable(parcel, read, zzs.CREATOR);
					} break;
					case 2: {
						clients = CoroutineRunner.readTypedList(parcel, read, ClientIdentity.CREATOR);
					} break;
					case 3: {
						text = CoroutineRunner.readString(parcel, read);
					} break;
					default: {
						CoroutineRunner.skipUnknownField(parcel, read);
					} break;
					}
				}
				CoroutineRunner.finishHeader(parcel, validate);
				return new zzj(inner, clients, text);
			}
			case 12: { // com.google.android.gms.cast.framework.zzj
				int validate = CoroutineRunner.readHeader(parcel);
				boolean flag = false;
				while (parcel.dataPosition() < validate) {
					int read = parcel.readInt();
					// With a single known id, an if replaces the switch. Every id other than 2 is
					// skipped, and a missing id 2 leaves flag false.
					char field = (char) read;
					if (field != 2) {
						CoroutineRunner.skipUnknownField(parcel, read);
					} else {
						flag = CoroutineRunner.readBoolean(parcel, read);
					}
				}
				CoroutineRunner.finishHeader(parcel, validate);
				return new com.google.android.gms.cast.framework.zzj(flag);
			}
			case 13: { // ConnectionTelemetryConfiguration
				int validate = CoroutineRunner.readHeader(parcel);
				RootTelemetryConfiguration configuration = null;
				boolean flag1 = false;
				boolean flag2 = false;
				int[] ints1 = null;
				int intValue = 0;
				int[] ints2 = null;
				while (parcel.dataPosition() < validate) {
					int read = parcel.readInt();
					switch ((char) read) {
					case 1: {
						configuration = (RootTelemetryConfiguration) CoroutineRunner.readParcelable(parcel, read, RootTelemetryConfiguration.CREATOR);
					} break;
					case 2: {
						flag1 = CoroutineRunner.readBoolean(parcel, read);
					} break;
					case 3: {
						flag2 = CoroutineRunner.readBoolean(parcel, read);
					} break;
					case 4: {
						// The two int arrays at ids 4 and 6 are separated by the int at id 5. The
						// constructor takes all six values in id order 1 to 6.
						ints1 = CoroutineRunner.readIntArray(parcel, read);
					} break;
					case 5: {
						intValue = CoroutineRunner.readInt(parcel, read);
					} break;
					case 6: {
						ints2 = CoroutineRunner.readIntArray(parcel, read);
					} break;
					default: {
						CoroutineRunner.skipUnknownField(parcel, read);
					} break;
					}
				}
				CoroutineRunner.finishHeader(parcel, validate);
				return new ConnectionTelemetryConfiguration(configuration, flag1, flag2, ints1, intValue, ints2);
			}
			case 14: { // AuthenticatorErrorResponse
				int validate = CoroutineRunner.readHeader(parcel);
				String text = null;
				int otherCode = 0;
				int code = 0;
				while (parcel.dataPosition() < validate) {
					int read = parcel.readInt();
					switch ((char) read) {
					case 2: {
						code = CoroutineRunner.readInt(parcel, read);
					} break;
					case 3: {
						text = CoroutineRunner.readString(parcel, read);
					} break;
					case 4: {
						otherCode = CoroutineRunner.readInt(parcel, read);
					} break;
					default: {
						CoroutineRunner.skipUnknownField(parcel, read);
					} break;
					}
				}
				CoroutineRunner.finishHeader(parcel, validate);
				// The arguments follow id order 2, 3, 4: code, then text, then otherCode. Both
				// ints default to 0 when absent.
				return new AuthenticatorErrorResponse(code, text, otherCode);
			}
			case 15: { // SignResponseData
				int validate = CoroutineRunner.readHeader(parcel);
				String text = null;
				byte[] bytes3 = null;
				byte[] bytes2 = null;
				byte[] bytes1 = null;
				while (parcel.dataPosition() < validate) {
					int read = parcel.readInt();
					switch ((char) read) {
					case 2: {
						bytes1 = CoroutineRunner.readByteArray(parcel, read);
					} break;
					case 3: {
						text = CoroutineRunner.readString(parcel, read);
					} break;
					case 4: {
						bytes2 = CoroutineRunner.readByteArray(parcel, read);
					} break;
					case 5: {
						bytes3 = CoroutineRunner.readByteArray(parcel, read);
					} break;
					default: {
						CoroutineRunner.skipUnknownField(parcel, read);
					} break;
					}
				}
				CoroutineRunner.finishHeader(parcel, validate);
				// The constructor takes ids 2, 4, 3, 5 in that order, so the string from id 3
				// becomes the third argument, after two byte arrays.
				return new SignResponseData(bytes1, bytes2, text, bytes3);
			}
			case 16: { // ActivityTransition
				int validate = CoroutineRunner.readHeader(parcel);
				int activityType = 0;
				int transitionType = 0;
				while (parcel.dataPosition() < validate) {
					int read = parcel.readInt();
					switch ((char) read) {
					case 1: {
						activityType = CoroutineRunner.readInt(parcel, read);
					} break;
					case 2: {
						transitionType = CoroutineRunner.readInt(parcel, read);
					} break;
					default: {
						CoroutineRunner.skipUnknownField(parcel, read);
					} break;
					}
				}
				CoroutineRunner.finishHeader(parcel, validate);
				return new ActivityTransition(activityType, transitionType);
			}
			case 17: { // com.google.android.gms.internal.location.zzl
				int validate = CoroutineRunner.readHeader(parcel);
				// version starts at 1, not 0, so a parcel without id 1 yields 1. Every other int
				// in this file defaults to 0.
				int version = 1;
				zzj inner = null;
				IBinder binder1 = null;
				IBinder binder2 = null;
				while (parcel.dataPosition() < validate) {
					int read = parcel.readInt();
					switch ((char) read) {
					case 1: {
						version = CoroutineRunner.readInt(parcel, read);
					} break;
					case 2: {
						// Id 2 is the location zzj type, decoded through its CREATOR. Ids 3 and 4
						// are read as binders, and either stays null when absent.
						inner = (zzj) CoroutineRunner.readParcelable(parcel, read, zzj.CREATOR);
					} break;
					case 3: {
						binder1 = CoroutineRunner.readStrongBinder(parcel, read);
					} break;
					case 4: {
						binder2 = CoroutineRunner.readStrongBinder(parcel, read);
					} break;
					default: {
						CoroutineRunner.skipUnknownField(parcel, read);
					} break;
					}
				}
				CoroutineRunner.finishHeader(parcel, validate);
				return new zzl(version, inner, binder1, binder2);
			}
			case 18: { // ActivityTransitionEvent
				int validate = CoroutineRunner.readHeader(parcel);
				long time = 0L;
				int transitionType = 0;
				int activityType = 0;
				while (parcel.dataPosition() < validate) {
					int read = parcel.readInt();
					switch ((char) read) {
					case 1: {
						activityType = CoroutineRunner.readInt(parcel, read);
					} break;
					case 2: {
						transitionType = CoroutineRunner.readInt(parcel, read);
					} break;
					case 3: {
						time = CoroutineRunner.readLong(parcel, read);
					} break;
					default: {
						CoroutineRunner.skipUnknownField(parcel, read);
					} break;
					}
				}
				CoroutineRunner.finishHeader(parcel, validate);
				// The arguments follow ids 1, 2, 3 (activityType, transitionType, time), although
				// the locals are declared in the reverse order.
				return new ActivityTransitionEvent(activityType, transitionType, time);
			}
			case 19: { // PrewarmRequest
				return new PrewarmRequest(parcel);
			}
			case 20: { // com.google.android.gms.cast.framework.zzl
				int validate = CoroutineRunner.readHeader(parcel);
				int intValue = 0;
				while (parcel.dataPosition() < validate) {
					int read = parcel.readInt();
					char field = (char) read;
					if (field != 2) {
						CoroutineRunner.skipUnknownField(parcel, read);
					} else {
						// Same single-id shape as index 12, but id 2 carries an int, so a parcel
						// without it yields 0.
						intValue = CoroutineRunner.readInt(parcel, read);
					}
				}
				CoroutineRunner.finishHeader(parcel, validate);
				return new com.google.android.gms.cast.framework.zzl(intValue);
			}
			case 21: { // GetServiceRequest
				int validate = CoroutineRunner.readHeader(parcel);
				// extraArgs starts as an empty Bundle, not null, so it is non-null when id 7 is
				// absent. The other Bundles in this file start null.
				Bundle extraArgs = new Bundle();
				// The Scope and Feature arrays default to static fields of GetServiceRequest. They
				// are replaced only when ids 6, 10 or 11 appear.
				Scope[] scopes = GetServiceRequest.t;
				Feature[] availableFeatures1 = GetServiceRequest.u;
				// This copies the default before the loop, so reading id 10 does not affect it.
				// With id 10 present and id 11 absent, availableFeatures2 still holds the static
				// default.
				Feature[] availableFeatures2 = availableFeatures1;
				String packageName = null;
				IBinder clientIdentifier = null;
				Account account = null;
				int apiVersion = 0;
				int accountProvider = 0;
				int networkVersion = 0;
				boolean allowAcquisition = false;
				int apiVersion2 = 0;
				boolean apiLevelProduct = false;
				String recentRoute = null;
				while (parcel.dataPosition() < validate) {
					int read = parcel.readInt();
					switch ((char) read) {
					case 1: {
						apiVersion = CoroutineRunner.readInt(parcel, read);
					} break;
					case 2: {
						accountProvider = CoroutineRunner.readInt(parcel, read);
					} break;
					case 3: {
						networkVersion = CoroutineRunner.readInt(parcel, read);
					} break;
					case 4: {
						packageName = CoroutineRunner.readString(parcel, read);
					} break;
					case 5: {
						clientIdentifier = CoroutineRunner.readStrongBinder(parcel, read);
					} break;
					case 6: {
						scopes = (Scope[]) CoroutineRunner.readTypedArray(parcel, read, Scope.CREATOR);
					} break;
					case 7: {
						extraArgs = CoroutineRunner.readBundle(parcel, read);
					} break;
					case 8: {
						account = (Account) CoroutineRunner.readParcelable(parcel, read, Account.CREATOR);
					} break;
					// There is no case for id 9, so a 9 would be skipped. writeGetServiceRequest
					// writes no id 9 either.
					case 10: {
						availableFeatures1 = (Feature[]) CoroutineRunner.readTypedArray(parcel, read, Feature.CREATOR);
					} break;
					case 11: {
						availableFeatures2 = (Feature[]) CoroutineRunner.readTypedArray(parcel, read, Feature.CREATOR);
					} break;
					case 12: {
						allowAcquisition = CoroutineRunner.readBoolean(parcel, read);
					} break;
					case 13: {
						apiVersion2 = CoroutineRunner.readInt(parcel, read);
					} break;
					case 14: {
						apiLevelProduct = CoroutineRunner.readBoolean(parcel, read);
					} break;
					case 15: {
						recentRoute = CoroutineRunner.readString(parcel, read);
					} break;
					default: {
						CoroutineRunner.skipUnknownField(parcel, read);
					} break;
					}
				}
				CoroutineRunner.finishHeader(parcel, validate);
				// The fourteen values are passed in id order 1 to 15, with 9 left out. Their
				// positions must match the GetServiceRequest constructor.
				return new GetServiceRequest(apiVersion, accountProvider,
						networkVersion, packageName, clientIdentifier, scopes,
						extraArgs, account, availableFeatures1,
						availableFeatures2, allowAcquisition, apiVersion2,
						apiLevelProduct, recentRoute);
			}
			case 22: { // AuthenticatorSelectionCriteria
				int validate = CoroutineRunner.readHeader(parcel);
				Boolean flag = null;
				String firstText = null;
				String secondText = null;
				String thirdText = null;
				while (parcel.dataPosition() < validate) {
					int read = parcel.readInt();
					switch ((char) read) {
					case 2: {
						firstText = CoroutineRunner.readString(parcel, read);
					} break;
					case 3: {
						// The boxed Boolean from id 3 stays null when absent. It is still the
						// first constructor argument, ahead of the string from id 2.
						flag = CoroutineRunner.readBooleanObject(parcel, read);
					} break;
					case 4: {
						secondText = CoroutineRunner.readString(parcel, read);
					} break;
					case 5: {
						thirdText = CoroutineRunner.readString(parcel, read);
					} break;
					default: {
						CoroutineRunner.skipUnknownField(parcel, read);
					} break;
					}
				}
				CoroutineRunner.finishHeader(parcel, validate);
				return new AuthenticatorSelectionCriteria(flag, firstText, secondText, thirdText);
			}
			case 23: { // TokenData
				int validate = CoroutineRunner.readHeader(parcel);
				int version = 0;
				String text = null;
				Long longValue = null;
				boolean flag1 = false;
				boolean flag2 = false;
				List strings = null;
				String secondText = null;
				while (parcel.dataPosition() < validate) {
					int read = parcel.readInt();
					switch ((char) read) {
					case 1: {
						version = CoroutineRunner.readInt(parcel, read);
					} break;
					case 2: {
						text = CoroutineRunner.readString(parcel, read);
					} break;
					case 3: {
						// The boxed Long stays null when id 3 is absent. Ids 1 to 7 map to the
						// constructor in ascending order.
						longValue = CoroutineRunner.readLongObject(parcel, read);
					} break;
					case 4: {
						flag1 = CoroutineRunner.readBoolean(parcel, read);
					} break;
					case 5: {
						flag2 = CoroutineRunner.readBoolean(parcel, read);
					} break;
					case 6: {
						strings = CoroutineRunner.readStringList(parcel, read);
					} break;
					case 7: {
						secondText = CoroutineRunner.readString(parcel, read);
					} break;
					default: {
						CoroutineRunner.skipUnknownField(parcel, read);
					} break;
					}
				}
				CoroutineRunner.finishHeader(parcel, validate);
				return new TokenData(version, text, longValue, flag1, flag2, strings, secondText);
			}
			case 24: { // BrowserPublicKeyCredentialCreationOptions
				int validate = CoroutineRunner.readHeader(parcel);
				PublicKeyCredentialCreationOptions options = null;
				Uri uri = null;
				byte[] bytes = null;
				while (parcel.dataPosition() < validate) {
					int read = parcel.readInt();
					switch ((char) read) {
					case 2: {
						// The nested creation options are decoded with their own CREATOR. Index 27
						// has the same layout but a request-options type at id 2.
						options = (PublicKeyCredentialCreationOptions) CoroutineRunner.readParcelable(parcel, read, PublicKeyCredentialCreationOptions.CREATOR);
					} break;
					case 3: {
						uri = (Uri) CoroutineRunner.readParcelable(parcel, read, Uri.CREATOR);
					} break;
					case 4: {
						bytes = CoroutineRunner.readByteArray(parcel, read);
					} break;
					default: {
						CoroutineRunner.skipUnknownField(parcel, read);
					} break;
					}
				}
				CoroutineRunner.finishHeader(parcel, validate);
				return new BrowserPublicKeyCredentialCreationOptions(options, uri, bytes);
			}
			case 25: { // CastOptions
				int validate = CoroutineRunner.readHeader(parcel);
				String text = null;
				List strings1 = null;
				boolean flag1 = false;
				LaunchOptions launchOptions = null;
				boolean flag2 = false;
				CastMediaOptions mediaOptions = null;
				boolean flag3 = false;
				double doubleValue = 0.0;
				boolean flag4 = false;
				boolean flag5 = false;
				boolean flag6 = false;
				List strings2 = null;
				boolean flag7 = false;
				boolean flag8 = false;
				// These hold the types decoded by indexes 12 and 20, read from ids 17 and 18
				// through their own CREATORs.
				com.google.android.gms.cast.framework.zzj boolOptions = null;
				com.google.android.gms.cast.framework.zzl intOptions = null;
				boolean flag9 = false;
				boolean flag10 = false;
				while (parcel.dataPosition() < validate) {
					int read = parcel.readInt();
					switch ((char) read) {
					case 2: {
						text = CoroutineRunner.readString(parcel, read);
					} break;
					case 3: {
						strings1 = CoroutineRunner.readStringList(parcel, read);
					} break;
					case 4: {
						flag1 = CoroutineRunner.readBoolean(parcel, read);
					} break;
					case 5: {
						launchOptions = (LaunchOptions) CoroutineRunner.readParcelable(parcel, read, LaunchOptions.CREATOR);
					} break;
					case 6: {
						flag2 = CoroutineRunner.readBoolean(parcel, read);
					} break;
					case 7: {
						mediaOptions = (CastMediaOptions) CoroutineRunner.readParcelable(parcel, read, CastMediaOptions.CREATOR);
					} break;
					case 8: {
						flag3 = CoroutineRunner.readBoolean(parcel, read);
					} break;
					case 9: {
						doubleValue = CoroutineRunner.readDouble(parcel, read);
					} break;
					case 10: {
						flag4 = CoroutineRunner.readBoolean(parcel, read);
					} break;
					case 11: {
						flag5 = CoroutineRunner.readBoolean(parcel, read);
					} break;
					case 12: {
						flag6 = CoroutineRunner.readBoolean(parcel, read);
					} break;
					case 13: {
						strings2 = CoroutineRunner.readStringList(parcel, read);
					} break;
					case 14: {
						flag7 = CoroutineRunner.readBoolean(parcel, read);
					} break;
					// The value is consumed so the position moves past it. It has no slot among
					// the eighteen constructor arguments.
					case 15: {
						// read and discarded
						CoroutineRunner.readInt(parcel, read);
					} break;
					case 16: {
						flag8 = CoroutineRunner.readBoolean(parcel, read);
					} break;
					case 17: {
						boolOptions = (com.google.android.gms.cast.framework.zzj) CoroutineRunner.readParcelable(parcel, read, com.google.android.gms.cast.framework.zzj.CREATOR);
					} break;
					case 18: {
						intOptions = (com.google.android.gms.cast.framework.zzl) CoroutineRunner.readParcelable(parcel, read, com.google.android.gms.cast.framework.zzl.CREATOR);
					} break;
					case 19: {
						flag9 = CoroutineRunner.readBoolean(parcel, read);
					} break;
					case 20: {
						flag10 = CoroutineRunner.readBoolean(parcel, read);
					} break;
					default: {
						CoroutineRunner.skipUnknownField(parcel, read);
					} break;
					}
				}
				CoroutineRunner.finishHeader(parcel, validate);
				// The eighteen arguments follow ids 2 to 20 in ascending order, with id 15 left
				// out.
				return new CastOptions(text, strings1, flag1, launchOptions, flag2, mediaOptions, flag3, doubleValue, flag4, flag5, flag6, strings2, flag7, flag8, boolOptions, intOptions, flag9, flag10);
			}
			case 26: { // ReportRequest
				// Like index 1, this hands the parcel to a constructor and runs no header loop
				// here.
				return new ReportRequest(parcel);
			}
			case 27: { // BrowserPublicKeyCredentialRequestOptions
				int validate = CoroutineRunner.readHeader(parcel);
				PublicKeyCredentialRequestOptions options = null;
				Uri uri = null;
				byte[] bytes = null;
				while (parcel.dataPosition() < validate) {
					int read = parcel.readInt();
					switch ((char) read) {
					case 2: {
						options = (PublicKeyCredentialRequestOptions) CoroutineRunner.readParcelable(parcel, read, PublicKeyCredentialRequestOptions.CREATOR);
					} break;
					case 3: {
						uri = (Uri) CoroutineRunner.readParcelable(parcel, read, Uri.CREATOR);
					} break;
					case 4: {
						bytes = CoroutineRunner.readByteArray(parcel, read);
					} break;
					default: {
						CoroutineRunner.skipUnknownField(parcel, read);
					} break;
					}
				}
				CoroutineRunner.finishHeader(parcel, validate);
				return new BrowserPublicKeyCredentialRequestOptions(options, uri, bytes);
			}
			case 28: { // ActivityTransitionRequest
				int validate = CoroutineRunner.readHeader(parcel);
				List transitions = null;
				String firstText = null;
				String secondText = null;
				List clients = null;
				while (parcel.dataPosition() < validate) {
					int read = parcel.readInt();
					switch ((char) read) {
					case 1: {
						transitions = CoroutineRunner.readTypedList(parcel, read, ActivityTransition.CREATOR);
					} break;
					case 2: {
						firstText = CoroutineRunner.readString(parcel, read);
					} break;
					case 3: {
						clients = CoroutineRunner.readTypedList(parcel, read, ClientIdentity.CREATOR);
					} break;
					case 4: {
						secondText = CoroutineRunner.readString(parcel, read);
					} break;
					default: {
						CoroutineRunner.skipUnknownField(parcel, read);
					} break;
					}
				}
				CoroutineRunner.finishHeader(parcel, validate);
				// The two strings from ids 2 and 4 come first. They are followed by the transition
				// list from id 1 and the client list from id 3.
				return new ActivityTransitionRequest(firstText, secondText, transitions, clients);
			}
			// Catches every index not listed, including negatives and anything from 29 up.
			// newArray's default must name the same class.
			default: { // ActivityTransitionResult
				int validate = CoroutineRunner.readHeader(parcel);
				List events = null;
				Bundle extras = null;
				while (parcel.dataPosition() < validate) {
					int read = parcel.readInt();
					switch ((char) read) {
					case 1: {
						events = CoroutineRunner.readTypedList(parcel, read, ActivityTransitionEvent.CREATOR);
					} break;
					case 2: {
						extras = CoroutineRunner.readBundle(parcel, read);
					} break;
					default: {
						CoroutineRunner.skipUnknownField(parcel, read);
					} break;
					}
				}
				CoroutineRunner.finishHeader(parcel, validate);
				// extras (id 2) is the first argument and events (id 1) the second. Either stays
				// null if its id is absent.
				return new ActivityTransitionResult(extras, events);
			}
		}
	}

	/**
	 * Uses the same index mapping as createFromParcel, so the array's element type matches the
	 * objects that instance decodes. A negative size throws NegativeArraySizeException from the
	 * array creation.
	 */
	@Override
	public final Object[] newArray(int size) {
		switch (type) {
			case 0: {
				return new ImageHints[size];
			}
			case 1: {
				return new BinderWrapper[size];
			}
			case 2: {
				return new RegisterRequestParams[size];
			}
			case 3: {
				return new zzh[size];
			}
			case 4: {
				return new RegisterResponseData[size];
			}
			case 5: {
				return new AuthenticatorAssertionResponse[size];
			}
			case 6: {
				return new RegisteredKey[size];
			}
			case 7: {
				return new ActivityRecognitionResult[size];
			}
			case 8: {
				return new com.google.android.gms.common.internal.zzj[size];
			}
			case 9: {
				return new AuthenticatorAttestationResponse[size];
			}
			case 10: {
				return new SignRequestParams[size];
			}
			case 11: {
				return new zzj[size];
			}
			case 12: {
				return new com.google.android.gms.cast.framework.zzj[size];
			}
			case 13: {
				return new ConnectionTelemetryConfiguration[size];
			}
			case 14: {
				return new AuthenticatorErrorResponse[size];
			}
			case 15: {
				return new SignResponseData[size];
			}
			case 16: {
				return new ActivityTransition[size];
			}
			case 17: {
				return new zzl[size];
			}
			case 18: {
				return new ActivityTransitionEvent[size];
			}
			case 19: {
				return new PrewarmRequest[size];
			}
			case 20: {
				return new com.google.android.gms.cast.framework.zzl[size];
			}
			case 21: {
				return new GetServiceRequest[size];
			}
			case 22: {
				return new AuthenticatorSelectionCriteria[size];
			}
			case 23: {
				return new TokenData[size];
			}
			case 24: {
				return new BrowserPublicKeyCredentialCreationOptions[size];
			}
			case 25: {
				return new CastOptions[size];
			}
			case 26: {
				return new ReportRequest[size];
			}
			case 27: {
				return new BrowserPublicKeyCredentialRequestOptions[size];
			}
			case 28: {
				return new ActivityTransitionRequest[size];
			}
			// Must stay aligned with createFromParcel's default branch. Both send every unlisted
			// index to ActivityTransitionResult.
			default: {
				return new ActivityTransitionResult[size];
			}
		}
	}

	/**
	 * Writes a GetServiceRequest under the ids that case 21 of createFromParcel reads. Output
	 * written here therefore decodes back through a MultiTypeCreator built with 21. flags is
	 * passed on only to the typed-array and parcelable writes.
	 */
	public static void writeGetServiceRequest(GetServiceRequest request, Parcel parcel, int flags) {
		// Returns a position that the closing finishObjectHeader needs. Every field write must
		// come between those two calls.
		int headerStart = SafeParcelWriter.beginObjectHeader(parcel, 20293);
		int apiVersion = request.f;
		// Int fields are written inline: writeHeader with the id and 4, the byte width of the
		// single int written next, then the value itself.
		SafeParcelWriter.writeHeader(parcel, 1, 4);
		parcel.writeInt(apiVersion);
		int accountProvider = request.g;
		SafeParcelWriter.writeHeader(parcel, 2, 4);
		parcel.writeInt(accountProvider);
		int networkVersion = request.h;
		SafeParcelWriter.writeHeader(parcel, 3, 4);
		parcel.writeInt(networkVersion);
		// Strings, binders, typed arrays, bundles and parcelables each go through one helper call
		// that takes the id and the value.
		SafeParcelWriter.writeString(parcel, 4, request.i, false);
		SafeParcelWriter.writeIBinder(parcel, 5, request.j, false);
		SafeParcelWriter.writeTypedArray(parcel, 6, request.k, flags, false);
		SafeParcelWriter.writeBundle(parcel, 7, request.l, false);
		SafeParcelWriter.writeParcelable(parcel, 8, request.m, flags, false);
		// Ids jump from 8 to 10, matching the reader in case 21, which has no case for 9.
		SafeParcelWriter.writeTypedArray(parcel, 10, request.n, flags, false);
		SafeParcelWriter.writeTypedArray(parcel, 11, request.o, flags, false);
		boolean allowAcquisition = request.p;
		SafeParcelWriter.writeHeader(parcel, 12, 4);
		// The boolean goes out as the int 1 or 0 under a 4-wide header. Case 21 reads ids 12 and
		// 14 back with readBoolean.
		parcel.writeInt(allowAcquisition ? 1 : 0);
		int apiVersion2 = request.q;
		SafeParcelWriter.writeHeader(parcel, 13, 4);
		parcel.writeInt(apiVersion2);
		boolean apiLevelProduct = request.r;
		SafeParcelWriter.writeHeader(parcel, 14, 4);
		parcel.writeInt(apiLevelProduct ? 1 : 0);
		SafeParcelWriter.writeString(parcel, 15, request.s, false);
		// Must be the last call, given the position that beginObjectHeader returned at the start.
		SafeParcelWriter.finishObjectHeader(parcel, headerStart);
	}
}
