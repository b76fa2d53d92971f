package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;

/**
 * A ParameterizedType built from given type arguments, owner and raw type; equals and hashCode
 * compare all three.
 */
public class ParameterizedTypeImpl implements ParameterizedType {

	private final Type[] typeArguments;
	private final Type ownerType;
	private final Type rawType;
	
	public ParameterizedTypeImpl(Type[] typeArguments, Type ownerType, Type rawType) {
		this.typeArguments = typeArguments;
		this.ownerType = ownerType;
		this.rawType = rawType;
	}

	@Override
	public boolean equals(Object obj) {

		if (this == obj)
			return true;

		// Exact class match: any other ParameterizedType implementation, such as one from
		// reflection, is never equal to this.
		if (obj == null || obj.getClass() != ParameterizedTypeImpl.class)
			return false;
		
		ParameterizedTypeImpl that = (ParameterizedTypeImpl) obj;
		
		if (!Arrays.equals(this.typeArguments, that.typeArguments))
			return false;

		// Null owners match only each other; otherwise the owner's own equals decides.
		if (this.ownerType != null ? !this.ownerType.equals(that.ownerType) : that.ownerType != null)
			return false;

		return this.rawType != null ? this.rawType.equals(that.rawType) : that.rawType == null;
	}

	@Override
	public Type[] getActualTypeArguments() {
		return this.typeArguments;
	}

	@Override
	public Type getOwnerType() {
		return this.ownerType;
	}

	@Override
	public Type getRawType() {
		return this.rawType;
	}

	@Override
	public int hashCode() {
		// Hashes the same three fields as equals, null counting as 0, so equal objects always hash
		// alike.
		int result = (this.typeArguments != null ? Arrays.hashCode(this.typeArguments) : 0);
		result = 31 * result + (this.ownerType != null ? this.ownerType.hashCode() : 0);
		result = 31 * result + (this.rawType != null ? this.rawType.hashCode() : 0);
		return result;
	}

}
