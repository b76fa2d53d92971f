/*
 * Holds a major, minor and patch triple, with equality and hashing over all three. The no-argument
 * constructor keeps the field defaults.
 */
package unnamed;

public class Version {

	private int major = 2017;
	private int minor = 0;
	private int patch = 1;
	
	public Version() {}
	
	@Override
	public boolean equals(Object obj) {
		if(this == obj)
			return true;
		// The getClass comparison means a subclass instance never equals a Version, even when it
		// holds the same numbers.
		if(obj == null || Version.class != obj.getClass())
			return false;
		Version other = (Version) obj;
		if(major != other.major)
			return false;
		if(minor != other.minor)
			return false;
		if(patch != other.patch)
			return false;
		return true;
	}
	
	@Override
	public int hashCode() {
		// For 1, 2, 3 the hash is (1*31+2)*31+3 = 1026.
		int hash = major;
		hash = 31 * hash + minor;
		hash = 31 * hash + patch;
		return hash;
	}

	public void setMajor(int major) {
		this.major = major;
	}

	public void setMinor(int minor) {
		this.minor = minor;
	}

	public int getMinor() {
		return this.minor;
	}

	public int getPatch() {
		return patch;
	}

	public int getMajor() {
		return major;
	}

	public Version(int major, int minor, int patch) {
		this.major = major;
		this.minor = minor;
		this.patch = patch;
	}
}
