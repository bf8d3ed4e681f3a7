/*
 * Keeps a member's active flag in step with its checkbox: each click copies the box's checked
 * state onto the member it was built for.
 */
package syvivel.labs.crave.adapters;

import android.view.View;

import com.rey.material.widget.CheckBox;

import syvivel.labs.crave.entities.SocialAccount;

class AccountCheckListener implements View.OnClickListener {
    final AccountMemberAdapter adapter;
    final CheckBox checkBox;
    final SocialAccount member;

    AccountCheckListener(AccountMemberAdapter adapter, CheckBox checkBox, SocialAccount member) {
        this.adapter = adapter;
        this.checkBox = checkBox;
        this.member = member;
    }

    @Override
    public void onClick(View v) {
        // Reads the state after the click has toggled the box, so the member gets the value the
        // user now sees.
        if (checkBox.isChecked()) {
            member.setActive(true);
        } else {
            member.setActive(false);
        }

    }
}
