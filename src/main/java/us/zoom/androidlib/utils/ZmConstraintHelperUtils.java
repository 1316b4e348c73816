/*
 * Keeps per-child visibility for ConstraintLayout helpers (Flow and Group) so children hidden one
 * by one stay hidden when the helper is shown again. Each helper carries, under the
 * R.id.zm_tag_constraint_helper tag, a SparseIntArray from referenced view id to visibility.
 * initTag fills it first from the children's current states, and setVisibility updates it for
 * single children. Showing a helper with refresh posts postReFreshSubView, which reapplies each
 * recorded visibility that differs from the helper's and goes down one nested helper level per
 * posted run. All of it touches views and relies on View.post, so it belongs on the UI thread.
 */
package us.zoom.androidlib.utils;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintHelper;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import us.zoom.androidlib.R;

public class ZmConstraintHelperUtils {

    public static void initTag(@NonNull ConstraintHelper helper) {
        if (helper == null) {
            ZmExceptionDumpUtils.throwNullPointException("initTag");
            return;
        }

        // The tag is set before the children are read, so a helper without a ConstraintLayout
        // parent keeps an empty array and later calls never take the snapshot again.
        SparseIntArray sparseIntArray = (SparseIntArray) helper.getTag(R.id.zm_tag_constraint_helper);
        if (sparseIntArray == null) {
            sparseIntArray = new SparseIntArray();
        } else {
            return;// 缓存已经有数据，直接跳过
        }

        helper.setTag(R.id.zm_tag_constraint_helper,sparseIntArray);

        int [] referencedId = helper.getReferencedIds();
        if (referencedId != null && referencedId.length != 0) {
            ViewParent parent = helper.getParent();
            if (parent != null && parent instanceof ConstraintLayout) {
                ConstraintLayout constraintLayout = (ConstraintLayout) parent;
                for (int i : referencedId) {
                    View view = constraintLayout.findViewById(i);
                    if (view != null) {
                        // Records only ids whose view is found in the parent; a missing id is
                        // later read as -1 and skipped.
                        sparseIntArray.put(i, view.getVisibility());
                    }
                }
            }
        } // end if
    }

    public static void postReFreshSubView(
            @NonNull Flow helper,
            final int visibility
    ) {
        // 界面已经销毁，不能再更新界面
        if (!helper.isAttachedToWindow()) {
            return;
        }
        ConstraintLayout myLayout = null;
        ViewParent parent = helper.getParent();
        if (parent == null || !(parent instanceof ConstraintLayout)) {
            return;
        }
        myLayout = (ConstraintLayout) parent;

        int [] referencedIds = helper.getReferencedIds();
        if (referencedIds == null || referencedIds.length == 0) return;
        SparseIntArray sparseIntArray = (SparseIntArray) helper.getTag(R.id.zm_tag_constraint_helper);
        if (sparseIntArray == null) {
            ZmExceptionDumpUtils.throwNullPointException("setVisibility");
            return;
        }
        if (sparseIntArray.size() <= 0)
            return; // 不需要重置子控件的值

        for (int id : referencedIds) {
            // -1 marks an id with no record, since the visibility constants are 0, 4 and 8.
            int oldValue = sparseIntArray.get(id, -1);
            View view = myLayout.findViewById(id);
            // Entries equal to the helper's new visibility are skipped: with the helper just made
            // VISIBLE, a child recorded as VISIBLE is left alone and one recorded as GONE is
            // hidden again.
            if (view == null || oldValue == -1 || oldValue == visibility) {
                continue;
            }
            if (view instanceof Flow) {
                // A nested Flow gets its recorded visibility and schedules its own refresh when
                // that is VISIBLE, so restoring goes down one level per posted run.
                setVisibility((Flow) view, oldValue, true);
            } else {
                view.setVisibility(oldValue);
            }
        }
    }

    public static void postReFreshSubView(
            @NonNull Group helper,
            final int visibility
    ) {
        // 界面已经销毁，不能再更新界面
        if (!helper.isAttachedToWindow()) {
            return;
        }
        ConstraintLayout myLayout = null;
        ViewParent parent = helper.getParent();
        if (parent == null || !(parent instanceof ConstraintLayout)) {
            return;
        }
        myLayout = (ConstraintLayout) parent;

        int [] referencedIds = helper.getReferencedIds();
        if (referencedIds == null || referencedIds.length == 0) return;
        SparseIntArray sparseIntArray = (SparseIntArray) helper.getTag(R.id.zm_tag_constraint_helper);
        if (sparseIntArray == null) {
            ZmExceptionDumpUtils.throwNullPointException("setVisibility");
            return;
        }
        if (sparseIntArray.size() <= 0)
            return; // 不需要重置子控件的值

        for (int id : referencedIds) {
            int oldValue = sparseIntArray.get(id, -1);
            View view = myLayout.findViewById(id);
            if (view == null || oldValue == -1 || oldValue == visibility) {
                continue;
            }
            // Nested groups are restored the same way as nested Flows, each on its own posted run.
            if (view instanceof Group) {
                setVisibility((Group) view, oldValue, true);
            } else {
                view.setVisibility(oldValue);
            }
        }
    }

    /**
     * 记录 other 的 visibility 状态，helper 可见或与目标状态相同时同步设置 other 的 visibility
     *
     * @param helper 用于存储最初 constraint 里面每个 view 的 visibility 状态，用于后面展示需要
     * @param other 当前要展示的 view
     * @param visibility 需要展示到什么状态
     */
    public static void setVisibility(
            @NonNull Flow helper,
            @Nullable View other,
            final int visibility
    ) {
        // A null is only logged through ZmExceptionDumpUtils, which does not throw while
        // exceptions are disabled, so this return is what ends the call.
        if (helper == null) {
            ZmExceptionDumpUtils.throwNullPointException("setVisibility");
            return;
        }
        SparseIntArray sparseIntArray = (SparseIntArray) helper.getTag(R.id.zm_tag_constraint_helper);
        if (sparseIntArray == null) {
            // A first call snapshots every referenced child's current visibility before this
            // child's entry is overwritten below.
            initTag(helper);
            sparseIntArray = (SparseIntArray) helper.getTag(R.id.zm_tag_constraint_helper);
        }
        if (sparseIntArray == null) {
            ZmExceptionDumpUtils.throwNullPointException("setVisibility");
            return;
        }
        if (other == null) {
            return;
        }
        // Recorded even when not applied, so a later setVisibility(helper, VISIBLE, true) brings
        // it back: with the helper GONE, asking for VISIBLE only records it, while asking for GONE
        // hides the child at once.
        sparseIntArray.put(other.getId(), visibility);
        if (helper.getVisibility() == visibility || helper.getVisibility() == View.VISIBLE)
            other.setVisibility(visibility);
    }

    /**
     * 设置 helper 的 visibility 值
     *
     * @param helper 用于存储最初 constraint 里面每个 view 的 visibility 状态，用于后面展示需要
     * @param visibility 需要展示到什么状态
     * @param refresh 是否需要 refresh 子 view 的 visibility ， true 会执行 findViewById
     */
    public static void setVisibility(
            @NonNull Flow helper,
            final int visibility,
            final boolean refresh
    ) {
        // The snapshot is taken before the helper's visibility changes, so it holds the children's
        // states from before this call.
        SparseIntArray sparseIntArray = (SparseIntArray) helper.getTag(R.id.zm_tag_constraint_helper);
        if (sparseIntArray == null) {
            initTag(helper);
        }
        helper.setVisibility(visibility);
        // Only showing needs a restore; refresh false also skips the posted findViewById work.
        if (refresh && visibility == View.VISIBLE) {
            // Posting defers the restore to a later UI-thread message, after the helper's own
            // visibility change has been handled.
            helper.post(new Runnable() {
                @Override
                public void run() {
                    postReFreshSubView(helper, visibility);
                }
            });
        }
    }

    public static void setVisibility(
            @NonNull Group helper,
            final int visibility,
            final boolean refresh
    ) {
        // Same steps as the Flow overload.
        SparseIntArray sparseIntArray = (SparseIntArray) helper.getTag(R.id.zm_tag_constraint_helper);
        if (sparseIntArray == null) {
            initTag(helper);
        }
        helper.setVisibility(visibility);
        if (refresh && visibility == View.VISIBLE) {
            helper.post(new Runnable() {
                @Override
                public void run() {
                    postReFreshSubView(helper, visibility);
                }
            });
        }
    }

}
