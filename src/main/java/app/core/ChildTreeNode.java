package app.core;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** The request managers of the fragments below a fragment manager, as the retriever (ObjectHolder kind 12) keeps them. */
public final class ChildTreeNode implements RequestManagerTreeNode {
    private final ObjectHolder retriever;
    private final FragmentManager fragmentManager;

    public ChildTreeNode(ObjectHolder retriever, FragmentManager fragmentManager) {
        this.retriever = retriever;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public Set<RequestManager> getDescendants() {
        Set<RequestManager> result = new HashSet<>();
        collect(fragmentManager, result);
        return result;
    }

    private void collect(FragmentManager manager, Set<RequestManager> result) {
        for (Fragment fragment : manager.getFragments()) {
            RequestManager requestManager = (RequestManager) ((Map) retriever.primary).get(fragment.getLifecycle());
            if (requestManager != null) {
                result.add(requestManager);
            }
            if (fragment.getHost() != null) {
                collect(fragment.getChildFragmentManager(), result);
            }
        }
    }
}
