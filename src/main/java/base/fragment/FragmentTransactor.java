/*
 * Wraps one FragmentManager to put BaseFragment instances into a container view, pop its back
 * stack and show dialogs. add and replace use the container id given at construction, or -1 from
 * the one-argument constructor, and forward to addAt and replaceAt. replaceAt empties the back
 * stack synchronously and then swaps the container's fragment in a single transaction. addAt goes
 * through addWithTransitions, which puts the new fragment on the back stack. addWithTransitions
 * and showDialog pass their work to execute, which runs it at once on the calling thread.
 */
package base.fragment;

import android.os.Build;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;

public class FragmentTransactor {


    private final ArrayList<Runnable> runnables = new ArrayList<>();
    /**
     * Only popAllBackStack checks this for null; every other method calls it directly.
     */
    private FragmentManager fragmentManager;
    private final int containerId;
    private boolean pending = false;

    public FragmentTransactor(FragmentManager fragmentManager) {
        this(fragmentManager, -1);
    }

    public FragmentTransactor(FragmentManager fragmentManager, int containerId) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;

    }

    /**
     * Runs the work synchronously on the caller's thread before returning; nothing is queued or
     * deferred.
     */
    private void execute(Runnable runnable) {
        runnable.run();
    }


    // Clears the back stack, then replaces the fragment in the container without adding to the back stack
    public void replaceAt(final int id, final BaseFragment fragment) {
        // The count is read once, and each popBackStackImmediate removes one entry at once. So
        // three entries mean three pops, and the stack is empty before the container is inspected.
        int count = fragmentManager.getBackStackEntryCount();
        for (int i = 0; i < count; i++) {
            fragmentManager.popBackStackImmediate();
        }

        // Null when the container is empty; a fragment there that is not a BaseFragment makes this
        // cast throw ClassCastException.
        BaseFragment last = (BaseFragment) fragmentManager.findFragmentById(id);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_NONE);
        // Adding the new fragment and removing the old one in one transaction swaps them together.
        // The tag is the class's full name, so fragments of one class share a tag.
        fragmentTransaction.add(id, fragment, fragment.getClass().getName());
        if (last != null) {
            fragmentTransaction.remove(last);
        }
        // Unlike in addWithTransitions, an exception from commit here is not caught and reaches
        // the caller.
        fragmentTransaction.commit();
    }

    public void replace(final BaseFragment fragment) {
        replaceAt(containerId, fragment);
    }

    public void addAt(final int id, final BaseFragment fragment) {
        // Four -1 animations and null views mean no custom animations or shared elements; true
        // puts the fragment on the back stack and leaves the previous one in place.
        addWithTransitions(id, fragment, -1, -1, -1, -1, null, true);
    }

    public void add(final BaseFragment fragment) {
        addAt(containerId, fragment);
    }

    public void popBackStack() {
        fragmentManager.popBackStack();
    }

    public void popAllBackStack() {
        if (fragmentManager != null) {
            try {
                // popBackStack only schedules a pop, so the count read on each pass stays the same
                // and the loop schedules one pop per entry; any exception is printed and
                // swallowed.
                for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
                    fragmentManager.popBackStack();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public void addWithTransitions(final int id, final BaseFragment fragment,
                                   int enter, int exit,
                                   int popEnter, int popExit, android.view.View[] views,
                                   boolean addToBackStack) {
        execute(new Runnable() {
            @Override
            public void run() {
                // Read before the transaction starts; it is used only when the fragment is not put
                // on the back stack.
                BaseFragment last = (BaseFragment) fragmentManager.findFragmentById(id);

                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_NONE);


                // -1 for all four animations keeps the default animations
                if (enter != -1 || exit != -1 || popEnter != -1 || popExit != -1) {
                    fragmentTransaction.setCustomAnimations(enter, exit, popEnter, popExit);
                }

                // Shared elements are added only on API 21 and later; these calls sit before the
                // try below, so their exceptions reach the caller.
                if (views != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    for (android.view.View view : views) {
                        fragmentTransaction.addSharedElement(view, view.getTransitionName());
                    }
                }
                try {
                    fragmentTransaction.add(id, fragment, fragment.getClass().getName());
                    // With the back stack, the class name is the entry name. Without it, the
                    // previous fragment, if any, is passed to remove instead.
                    if (addToBackStack)
                        fragmentTransaction.addToBackStack(fragment.getClass().getName());
                    else if (last != null)
                        fragmentTransaction.remove(last);
                    fragmentTransaction.commit();
                } catch (Exception ex) {
                    // Failures from add or commit are printed and the call returns normally, so
                    // the caller gets no error.
                    ex.printStackTrace();
                }
            }
        });
    }

    public void showDialog(final DialogFragment dialog) {
        execute(new Runnable() {
            @Override
            public void run() {
                // Whenever isStateSaved reports true, the dialog is skipped without any signal to the
                // caller.
                if (fragmentManager.isStateSaved())
                    return;
                // The dialog's own getTag() value is used as its tag.
                dialog.show(fragmentManager, dialog.getTag());
            }
        });
    }

}
