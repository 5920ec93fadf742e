/*
 * Category constants, each a Category whose rank goes through CategoryBase to DeviceInfoUtils. All
 * nine constants pass the same rank, 17.
 */
package app.kinds;

public final class Category extends CategoryBase {
    public static final Category ITEM_F = new Category(17);
    public static final Category ITEM_G = new Category(17);
    public static final Category ITEM_H = new Category(17);
    public static final Category ITEM_I = new Category(17);
    public static final Category ITEM_J = new Category(17);
    public static final Category ITEM_K = new Category(17);
    public static final Category ITEM_L = new Category(17);
    public static final Category ITEM_M = new Category(17);
    public static final Category ITEM_N = new Category(17);

    /**
     * The rank is handed unchanged to the CategoryBase constructor.
     */
    public Category(int rank) {
        super(rank);
    }
}
