/*
 * Opens one of four browse screens when a home tile is tapped, chosen by the index fixed at
 * construction. onClick reads the owner's context, which must be a MainActivity, builds a fragment
 * transaction on its support fragment manager and commits it. It then sets the action bar title
 * and the selected navigation item. Indexes 0, 1 and 2 open categories, countries and podcasts,
 * and every other index opens the latest screen. The branches differ only in the fragment class,
 * the string resource used as tag, back-stack name and title, and the nav item number.
 */
package app.home;

import android.content.Context;
import android.view.View;
import android.app.FragmentTransaction;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.elmondal.radiosa.R;

import java.util.Objects;

import androidx.appcompat.app.ActionBar;
import base.BaseActivity;
import app.browse.CountriesFragment;
import app.browse.PodcastsFragment;
import fragment.CategoryFragment;
import fragments.LatestFragment;
import lantevik.landalia.activity.MainActivity;

/**
 * One instance per tile; it keeps no state beyond its two final fields, so the same listener
 * handles every click on that tile.
 */
public final class CategoryClickListener implements View.OnClickListener {
    public final HomeFragment owner;
    /**
     * Picks the branch in onClick: 0, 1 and 2 map to fixed screens, and any other value, negative
     * ones included, falls to the default branch.
     */
    public final int index;

    public CategoryClickListener(HomeFragment owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int index = this.index;
        HomeFragment owner = this.owner;
        // Each section hides the current fragment, adds its own on top and updates the title and nav item
        switch (index) {
            case 0:
                // Calling getClass() on owner throws NullPointerException here if owner is null,
                // before any transaction work starts.
                owner.getClass();
                CategoryFragment frag = new CategoryFragment();
                Context categoriesContext = owner.context;
                // The cast throws ClassCastException unless the owner's context is a BaseActivity;
                // the steps below also need it to be a MainActivity.
                BaseActivity context = (BaseActivity) categoriesContext;
                FragmentManager supportFragmentManager = context.getSupportFragmentManager();
                supportFragmentManager.getClass();
                androidx.fragment.app.BackStackRecord categoriesTransaction = new androidx.fragment.app.BackStackRecord(supportFragmentManager);
                categoriesTransaction.mTransition = FragmentTransaction.TRANSIT_FRAGMENT_OPEN;
                // Hides the fragment whose list position equals the current back-stack entry
                // count: with no entries it hides the first fragment, and after one push the
                // second. This relies on one fragment per back-stack entry; if the list holds
                // count or fewer fragments, get throws IndexOutOfBoundsException.
                categoriesTransaction.hide((Fragment) context.getSupportFragmentManager().getFragments().get(context.getSupportFragmentManager().getBackStackEntryCount()));
                // Adds the new fragment into the R.id.fragment container, tagged with the
                // localized section name.
                categoriesTransaction.doAddOp(R.id.fragment, frag, categoriesContext.getString(R.string.categories), 1);
                // The back-stack entry takes the same name, so pressing back pops this add and
                // shows the hidden fragment again.
                categoriesTransaction.addToBackStack(categoriesContext.getString(R.string.categories));
                // Commits without allowing state loss, so a click after the activity has saved its
                // state throws IllegalStateException.
                categoriesTransaction.commitInternal(false);
                MainActivity categoriesActivity = (MainActivity) categoriesContext;
                ActionBar categoriesActionBar = categoriesActivity.getSupportActionBar();
                // Fails at this point, not at setTitle, if the activity has no support action bar.
                Objects.requireNonNull(categoriesActionBar);
                categoriesActionBar.setTitle(categoriesContext.getString(R.string.categories));
                categoriesActivity.selectNavItem(3);
                break;
            case 1:
                owner.getClass();
                CountriesFragment meFragCo = new CountriesFragment();
                Context countriesContext = owner.context;
                BaseActivity activityCo = (BaseActivity) countriesContext;
                FragmentManager mgCo = activityCo.getSupportFragmentManager();
                mgCo.getClass();
                androidx.fragment.app.BackStackRecord setCaCo = new androidx.fragment.app.BackStackRecord(mgCo);
                setCaCo.mTransition = FragmentTransaction.TRANSIT_FRAGMENT_OPEN;
                setCaCo.hide((Fragment) activityCo.getSupportFragmentManager().getFragments().get(activityCo.getSupportFragmentManager().getBackStackEntryCount()));
                setCaCo.doAddOp(R.id.fragment, meFragCo, countriesContext.getString(R.string.countries), 1);
                setCaCo.addToBackStack(countriesContext.getString(R.string.countries));
                setCaCo.commitInternal(false);
                MainActivity mainActivity2Co = (MainActivity) countriesContext;
                ActionBar maCo = mainActivity2Co.getSupportActionBar();
                Objects.requireNonNull(maCo);
                maCo.setTitle(countriesContext.getString(R.string.countries));
                mainActivity2Co.selectNavItem(5);
                break;
            case 2:
                owner.getClass();
                PodcastsFragment meFragPo = new PodcastsFragment();
                Context podcastsContext = owner.context;
                BaseActivity activityPo = (BaseActivity) podcastsContext;
                FragmentManager mgPo = activityPo.getSupportFragmentManager();
                mgPo.getClass();
                androidx.fragment.app.BackStackRecord setCaPo = new androidx.fragment.app.BackStackRecord(mgPo);
                setCaPo.mTransition = FragmentTransaction.TRANSIT_FRAGMENT_OPEN;
                setCaPo.hide((Fragment) activityPo.getSupportFragmentManager().getFragments().get(activityPo.getSupportFragmentManager().getBackStackEntryCount()));
                setCaPo.doAddOp(R.id.fragment, meFragPo, podcastsContext.getString(R.string.podcasts), 1);
                setCaPo.addToBackStack(podcastsContext.getString(R.string.podcasts));
                setCaPo.commitInternal(false);
                MainActivity mainActivity2Po = (MainActivity) podcastsContext;
                ActionBar maPo = mainActivity2Po.getSupportActionBar();
                Objects.requireNonNull(maPo);
                maPo.setTitle(podcastsContext.getString(R.string.podcasts));
                // Podcasts selects nav item 5, the same item the countries branch selects.
                mainActivity2Po.selectNavItem(5);
                break;
            default:
                owner.getClass();
                LatestFragment latestFragment = new LatestFragment();
                Context latestContext = owner.context;
                BaseActivity baseActivity = (BaseActivity) latestContext;
                FragmentManager fragmentManager = baseActivity.getSupportFragmentManager();
                fragmentManager.getClass();
                androidx.fragment.app.BackStackRecord fragmentTransaction = new androidx.fragment.app.BackStackRecord(fragmentManager);
                fragmentTransaction.mTransition = FragmentTransaction.TRANSIT_FRAGMENT_OPEN;
                fragmentTransaction.hide((Fragment) baseActivity.getSupportFragmentManager().getFragments().get(baseActivity.getSupportFragmentManager().getBackStackEntryCount()));
                fragmentTransaction.doAddOp(R.id.fragment, latestFragment, latestContext.getString(R.string.latest), 1);
                fragmentTransaction.addToBackStack(latestContext.getString(R.string.latest));
                fragmentTransaction.commitInternal(false);
                MainActivity mainActivity = (MainActivity) latestContext;
                ActionBar actionBar = mainActivity.getSupportActionBar();
                Objects.requireNonNull(actionBar);
                actionBar.setTitle(latestContext.getString(R.string.latest));
                mainActivity.selectNavItem(1);
        }
    }
}
