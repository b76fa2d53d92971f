/*
 * ApiResponse specialised to carry a LabelLevel payload, adding nothing else.
 */
package unnamed;

public class DataResponse extends ApiResponse<LabelLevel> {
}
