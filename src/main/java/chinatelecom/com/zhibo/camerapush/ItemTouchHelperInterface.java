/*
 * Declares callbacks for moving an item and for dismissing one.
 */
package chinatelecom.com.zhibo.camerapush;

public interface ItemTouchHelperInterface {

    void onItemMove(int fromPosition, int toPosition);

    void onItemDissmiss(int position);
}
