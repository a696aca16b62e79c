/*
 * Accessibility delegate shared by three view types, chosen by kind: 0 for a
 * MaterialButtonToggleGroup, 1 for a CheckableImageButton, and any other value for a
 * NavigationMenuItemView. target is cast to the matching type, so kind and target must agree or a
 * ClassCastException follows. Node info is always filled by the platform delegate first and then
 * extended; only kind 1 adds data to events.
 */
package shape.button;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.internal.NavigationMenuItemView;

import v1.f_2;

public final class CheckableAccessibilityDelegate extends u1.b_2
{
	public final int kind;
	public final View target;

	public CheckableAccessibilityDelegate(final View target, final int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public void c(final View view, final AccessibilityEvent event) {
		switch (this.kind) {
			default: {
				super.c(view, event);
				return;
			}
			case 1: {
				super.c(view, event);
				// Copies the button's checked flag g onto the event after the default population.
				event.setChecked(((CheckableImageButton) this.target).g);
				return;
			}
		}
	}

	@Override
	public final void d(final View view, final f_2 info) {
		final View target = this.target;
		final View.AccessibilityDelegate delegate = super.a;
		switch (this.kind) {
			case 0: {
				delegate.onInitializeAccessibilityNodeInfo(view, info.a);
				// Triggers MaterialButtonToggleGroup's static initialization.
				final int toggleGroupState = MaterialButtonToggleGroup.n;
				final MaterialButtonToggleGroup materialButtonToggleGroup = (MaterialButtonToggleGroup) target;
				materialButtonToggleGroup.getClass();
				// Stays -1 when view is not a MaterialButton or is not found among the group's
				// children.
				int index = -1;
				if (view instanceof MaterialButton) {
					int counted = 0;
					// Counts qualifying buttons before view, excluding view itself: children
					// [button failing c, button passing c, view] give index 1.
					for (int i = 0; i < materialButtonToggleGroup.getChildCount(); ++i) {
						if (materialButtonToggleGroup.getChildAt(i) == view) {
							index = counted;
							break;
						}
						if (materialButtonToggleGroup.getChildAt(i) instanceof MaterialButton && materialButtonToggleGroup.c(i)) {
							++counted;
						}
					}
				}
				// view is cast without a check, so this branch expects to be installed only on
				// MaterialButton children.
				info.j(k.e_2.C(((MaterialButton) view).r, 0, 1, index, 1));
				return;
			}
			case 1: {
				final AccessibilityNodeInfo nodeInfo = info.a;
				delegate.onInitializeAccessibilityNodeInfo(view, nodeInfo);
				final CheckableImageButton checkableImageButton = (CheckableImageButton) target;
				// Checkable comes from field h and checked from g, so the node mirrors the
				// button's current flags.
				nodeInfo.setCheckable(checkableImageButton.h);
				nodeInfo.setChecked(checkableImageButton.g);
				return;
			}
			default: {
				final AccessibilityNodeInfo nodeInfo = info.a;
				delegate.onInitializeAccessibilityNodeInfo(view, nodeInfo);
				// Only checkability is set here; no checked state is copied.
				nodeInfo.setCheckable(((NavigationMenuItemView) target).A);
				return;
			}
		}
	}
}
