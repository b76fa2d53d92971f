/*
 * An ApiResponse with EmptyStub as its type argument that adds no members of its own.
 */
package unnamed;

public class DefaultListAdapter extends ApiResponse<EmptyStub> {
}
