/*
 * Declares an API response type whose payload is a PluginUpdateStore.
 */
package unnamed;

public class CardList extends ApiResponse<PluginUpdateStore> {
}
