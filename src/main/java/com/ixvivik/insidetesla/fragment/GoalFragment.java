/*
 * Lists the current employee's goals and opens the goal edit screen for adding or editing.
 * onCreateView shows a loading dialog and schedules getGoalCollection 350 ms later, and onPause
 * cancels that pending call. When the collection arrives, a floating button opens an empty edit
 * form and each list item opens the form for that goal, both passing the goal, or null, then the
 * collection.
 */
package com.ixvivik.insidetesla.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.adapter.GoalRecyclerAdapter;
import com.ixvivik.insidetesla.enums.FragmentType;
import com.ixvivik.insidetesla.helper.ListHelper;
import com.ixvivik.insidetesla.model.configuration.Session;
import com.ixvivik.insidetesla.model.talent.Goal;
import com.ixvivik.insidetesla.model.talent.GoalCollection;
import com.ixvivik.insidetesla.viewmodel.GoalViewModel;

import java.util.ArrayList;
import java.util.List;

public class GoalFragment extends BaseLogFragment
{
   private RecyclerView goalRecycler;
   private GoalRecyclerAdapter goalRecyclerAdapter;

   /**
    * Holds the delayed first load; onPause removes the pending runnable so it does not run after
    * the fragment pauses.
    */
   private Handler timerHandler;
   private Runnable timerRunnable;

   public static GoalFragment newInstance()
   {
      return new GoalFragment();
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
   {
      View view = inflater.inflate(R.layout.fragment_goal, container, false);

      openLoadingDialog();
      setupFragment(R.string.title_goals, true);
      setViews(view);
      setListeners();

      timerRunnable = this::getGoalCollection;
      timerHandler = new Handler();
      timerHandler.postDelayed(timerRunnable, 350);

      return view;
   }

   @Override
   public void onPause()
   {
      timerHandler.removeCallbacks(timerRunnable);
      super.onPause();
   }

   public void setViews(View view)
   {
      goalRecycler = view.findViewById(R.id.goalRecycler);
   }

   public void setListeners()
   {
      goalRecycler.addOnScrollListener(new RecyclerView.OnScrollListener()
      {
         @Override
         public void onScrolled(RecyclerView recyclerView, int dx, int dy)
         {
            super.onScrolled(recyclerView, dx, dy);

            // Scrolling down hides the floating button and scrolling up shows it; a dy of 0 leaves
            // it as it is.
            if (dy > 0)
               showFab(false);
            else if (dy < 0)
               showFab(true);
         }
      });
   }

   public void getGoalCollection()
   {
      // Filters by the employee and their manager's employee id, leaving the other filters null.
      getViewModel(GoalViewModel.class).getGoalCollection(Session.getEmployeeDetail().employeeId, null, null, null, Session.getEmployeeDetail().managerEmployeeId, null).observe(this, this::onGetGoalCollectionSuccess);
   }

   public void onGetGoalCollectionSuccess(GoalCollection goalCollection)
   {
      closeDialogs();

      // A null result only closes the loading dialog, leaving the list empty and the floating
      // button unset.
      if (goalCollection == null)
         return;

      setupFab(true, () ->
      {
         List<Object> objectList = new ArrayList<>();
         Goal goal = null;

         // A null first entry makes the edit screen open in add mode.
         objectList.add(goal);
         objectList.add(goalCollection);

         navigationManager.openFragment(FragmentType.GOAL_EDIT, objectList);
         return null;
      }, R.drawable.ic_plus);

      goalRecyclerAdapter = new GoalRecyclerAdapter(goal ->
      {
         // The collection's goal list is cleared before it is passed on; GoalEditFragment reads
         // only its support-goal and status lists.
         goalCollection.goalList = null;

         List<Object> objectList = new ArrayList<>();
         objectList.add(goal);
         objectList.add(goalCollection);

         navigationManager.openFragment(FragmentType.GOAL_EDIT, objectList);
      });

      goalRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
      goalRecycler.setAdapter(goalRecyclerAdapter);

      // A null or empty goal list leaves the new adapter without data.
      if (!ListHelper.isNullOrEmpty(goalCollection.goalList))
         goalRecyclerAdapter.updateData(goalCollection.goalList);
   }
}
