package unnamed;

/**
 * The leading entry of a video card's list: a gap before the first card.
 */
public class HeaderItem {
}
