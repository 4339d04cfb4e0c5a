/*
 * Parcelable value pairing a name with a version, where a long version c of -1 defers to the int
 * b. Equality, hashing, toString and parceling all go through the effective version from i(), so
 * two objects with differing raw fields can compare equal.
 */
package L1;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import l.C_2;

public final class d_2 extends M1.a_2 {
	public static final Parcelable.Creator<d_2> CREATOR;

	public final String a;
	public final long c;
	public final int b;

	static {
		CREATOR = new B1.d_2(20);
	}

	public d_2(String string, long version) {
		super();
		this.a = string;
		this.c = version;
		// With this constructor b is -1, so a version of -1 stays -1 when read through i().
		this.b = -1;
	}

	public d_2(String string, long version, int fallbackVersion) {
		super();
		this.a = string;
		this.b = fallbackVersion;
		this.c = version;
	}

	@Override
	public final boolean equals(Object object) {
		if (!(object instanceof d_2)) {
			return false;
		}

		final String name = this.a;
		final d_2 other = (d_2) object;
		// Example: ("x", -1L, 7) and ("x", 7L) both have i() of 7 and are equal; names compare
		// null-safely, so two null names also match.
		return ((name != null && name.equals(other.a)) || (name == null && other.a == null)) && this.i() == other.i();
	}

	@Override
	public final int hashCode() {
		final Object[] objects = new Object[2];
		objects[0] = this.a;
		objects[1] = this.i();
		return Arrays.hashCode(objects);
	}

	// A version of -1 falls back to the int version
	public final long i() {
		long x = this.c;
		return x == -1L ? b : x;
	}

	@Override
	public final String toString() {
		C_2 helper = new C_2(this);
		helper.a(this.a, "name");
		helper.a(i(), "version");
		return helper.toString();
	}

	@Override
	public final void writeToParcel(Parcel parcel, int flags) {
		int header = B1.e_2.U(20293, parcel);
		B1.e_2.P(parcel, 1, this.a, false);
		B1.e_2.W(parcel, 2, 4);
		parcel.writeInt(this.b);
		long v = this.i();
		B1.e_2.W(parcel, 3, 8);
		parcel.writeLong(v);
		B1.e_2.V(header, parcel);
	}
}
