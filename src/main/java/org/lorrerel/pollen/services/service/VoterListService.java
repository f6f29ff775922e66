/*
 * Manages a poll's voter lists and their members for whoever holds the poll's admin permission.
 * Every public method first resolves the poll through pollService.getAdminPoll, either directly or
 * through getVoterList, before it reads or writes anything. Edits run checkVoterList or
 * checkMember, which add each broken rule to a list of PollenError.
 * InvalidFormException.throwIfAny then rejects them all at once, before any change is applied.
 * apply copies the trimmed input, and newMember gives each member a random token. saveVoters
 * replaces all lists but carries tokens and invitation state across, and invite mails each member
 * a vote link built from uiUrl and that token.
 */
package org.lorrerel.pollen.services.service;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;
import jakarta.transaction.Transactional;
import jakarta.ws.rs.NotFoundException;

import org.eclipse.microprofile.config.inject.ConfigProperty;
import org.lorrerel.pollen.persistence.entity.Poll;
import org.lorrerel.pollen.persistence.entity.VoterList;
import org.lorrerel.pollen.persistence.entity.VoterListMember;
import org.lorrerel.pollen.votecounting.api.model.PollenError;

/**
 * The voter lists of a poll and their members, for the poll's admin.
 */
@ApplicationScoped
public class VoterListService {

    @Inject
    PollService pollService;

    @Inject
    MailService mailService;

    /**
     * Base of the vote links that invite builds, as uiUrl + "/polls/" + poll id +
     * "/vote?permission=" + member token.
     */
    @ConfigProperty(name = "pollen.ui.url")
    String uiUrl;

    public List<VoterList> getVoterLists(String pollId, String permission) {

        // Only the lists of the poll that getAdminPoll resolves, sorted by name.
        return VoterList.list("poll = ?1 order by name", pollService.getAdminPoll(pollId, permission));
    }

    public VoterList getVoterList(String pollId, String voterListId, String permission) {

        // The query matches both poll and id, so an id that belongs to another poll's list fails
        // with NotFoundException, just like an unknown id.
        return VoterList.<VoterList> find("poll = ?1 and id = ?2", pollService.getAdminPoll(pollId, permission), voterListId)
                .firstResultOptional().orElseThrow(() -> new NotFoundException("No voter list " + voterListId));
    }

    public VoterListMember getMember(String pollId, String voterListId, String memberId, String permission) {

        // Searches the list's loaded members in memory, so a member id from another list of the
        // same poll is not found.
        return getVoterList(pollId, voterListId, permission).members.stream().filter(member -> member.id.equals(memberId))
                .findFirst().orElseThrow(() -> new NotFoundException("No member " + memberId));
    }

    public List<VoterListMember> getAllMembers(String pollId, String permission) {

        // The members of every list in one flat list, in list-name order; the same email can
        // appear once per list.
        return getVoterLists(pollId, permission).stream().flatMap(list -> list.members.stream()).toList();
    }

    /**
     * @return the poll's voter lists in the favorite-list export format
     */
    public FavoriteListExport exportFavoriteLists(String pollId, String permission) {

        // Each list keeps its name and its members' name, email and weight, and its third part is
        // always an empty list; tokens and invitation state are left out.
        return new FavoriteListExport(FavoriteListExport.VERSION, getVoterLists(pollId, permission).stream()
                .map(list -> new FavoriteListExport.ExportedList(list.name, list.members.stream()
                        .map(member -> new FavoriteListExport.ExportedMember(member.name, member.email, member.weight)).toList(),
                        List.of()))
                .toList());
    }

    /**
     * @return the emails of the members whose last invitation could not be sent
     */
    public List<String> getInvalidEmails(String pollId, String permission) {

        // invite sets invitationFailed after each attempt, so a later successful resend removes
        // the email from this result.
        return getAllMembers(pollId, permission).stream().filter(member -> member.invitationFailed)
                .map(member -> member.email).toList();
    }

    /**
     * Replaces the poll's lists; a member whose email stays in a list of the same name keeps his token
     * and invitation state.
     */
    @Transactional
    public List<VoterList> saveVoters(String pollId, List<VoterList> input, String permission) throws InvalidFormException {

        Poll poll = pollService.getAdminPoll(pollId, permission);
        List<PollenError> errors = new ArrayList<>();
        for (int i = 0; i < input.size(); i++) {
            VoterList list = input.get(i);
            // Each list is compared only with the lists before it, so a duplicate name is reported
            // once, on its later occurrence: lists "A" then "a" give one
            // VOTER_LIST_NAME_ALREADY_USED, for "a".
            checkVoterList(list, input.subList(0, i), errors);
            if (list.members == null || list.members.isEmpty()) {
                errors.add(new PollenError(PollenServiceErrorIssue.VOTER_LIST_MEMBERS_MANDATORY, list.name));
            } else {
                for (int j = 0; j < list.members.size(); j++) {
                    // Members are compared the same way, but only within their own list; two lists
                    // may share a member's name or email.
                    checkMember(list.members.get(j), list.members.subList(0, j), errors);
                }
            }
        }
        // Every error of every list is thrown together before any stored list is deleted, so
        // rejected input leaves the poll's lists as they were.
        InvalidFormException.throwIfAny(errors);

        // Keyed by the stored list name and email, which apply has already trimmed and lowercased,
        // so renaming a list drops its members' old tokens.
        Map<List<String>, VoterListMember> previous = new HashMap<>();
        for (VoterList list : VoterList.<VoterList> list("poll", poll)) {
            list.members.forEach(member -> previous.put(List.of(list.name, member.email), member));
            // The deleted members stay in previous as Java objects, so their state can still be
            // copied below within this transaction.
            list.delete();
        }
        List<VoterList> lists = new ArrayList<>();
        for (VoterList in : input) {
            VoterList list = new VoterList();
            list.poll = poll;
            apply(list, in);
            for (VoterListMember inMember : in.members) {
                VoterListMember member = newMember(list, inMember);
                VoterListMember old = previous.get(List.of(list.name, member.email));
                if (old != null) {
                    // Keeping the token keeps earlier vote links working, and copying invited
                    // means invite without again does not mail him a second time.
                    member.token = old.token;
                    member.invited = old.invited;
                    member.invitationFailed = old.invitationFailed;
                }
            }
            list.persist();
            lists.add(list);
        }
        return lists;
    }

    @Transactional
    public VoterList editVoterList(String pollId, String voterListId, VoterList input, String permission)
            throws InvalidFormException {

        VoterList list = getVoterList(pollId, voterListId, permission);
        List<PollenError> errors = new ArrayList<>();
        // The list's own stored row is excluded from the comparison, so saving it under its
        // current name is not a duplicate.
        checkVoterList(input, VoterList.list("poll = ?1 and id <> ?2", list.poll, list.id), errors);
        InvalidFormException.throwIfAny(errors);
        apply(list, input);
        return list;
    }

    @Transactional
    public void deleteVoterList(String pollId, String voterListId, String permission) {

        getVoterList(pollId, voterListId, permission).delete();
    }

    @Transactional
    public VoterListMember addMember(String pollId, String voterListId, VoterListMember input, String permission)
            throws InvalidFormException {

        VoterList list = getVoterList(pollId, voterListId, permission);
        List<PollenError> errors = new ArrayList<>();
        // The input is not yet in list.members, so it is compared with every current member.
        checkMember(input, list.members, errors);
        InvalidFormException.throwIfAny(errors);
        return newMember(list, input);
    }

    @Transactional
    public VoterListMember editMember(String pollId, String voterListId, String memberId, VoterListMember input,
            String permission) throws InvalidFormException {

        VoterListMember member = getMember(pollId, voterListId, memberId, permission);
        List<PollenError> errors = new ArrayList<>();
        // The member is excluded by identity, so keeping his own name or email is not reported as
        // a duplicate.
        checkMember(input, member.voterList.members.stream().filter(other -> other != member).toList(), errors);
        InvalidFormException.throwIfAny(errors);
        apply(member, input);
        return member;
    }

    @Transactional
    public void deleteMember(String pollId, String voterListId, String memberId, String permission) {

        VoterListMember member = getMember(pollId, voterListId, memberId, permission);
        // Removes the member from his list's collection; no delete is called on the member itself.
        member.voterList.members.remove(member);
    }

    /**
     * Mails the vote link to the members of a list (memberId null) or to one member: to those not
     * invited yet, or to all of them again; a member whose mail could not be sent is marked.
     *
     * @return the members mailed
     */
    @Transactional
    public List<VoterListMember> invite(String pollId, String voterListId, String memberId, boolean again,
            String permission) {

        VoterList list = getVoterList(pollId, voterListId, permission);
        // When a single member is asked for, getMember checks the poll and the list a second time.
        List<VoterListMember> members = memberId == null ? list.members
                : List.of(getMember(pollId, voterListId, memberId, permission));
        // Without again, only members with invited false are mailed, and that includes those whose
        // earlier mail failed.
        List<VoterListMember> mailed = members.stream().filter(member -> again || !member.invited).toList();
        for (VoterListMember member : mailed) {
            String link = uiUrl + "/polls/" + list.poll.id + "/vote?permission=" + member.token;
            boolean sent = mailService.send(member.email, "Pollen: you are invited to vote on " + list.poll.title,
                    "Hello " + member.name + ",\n\nYou are invited to vote on the poll \"" + list.poll.title
                            + "\". Your vote link:\n" + link + "\n");
            // Once a mail has gone out, invited stays true even if a resend fails, while
            // invitationFailed always reflects the latest attempt.
            member.invited = member.invited || sent;
            member.invitationFailed = !sent;
        }
        return mailed;
    }

    /**
     * Adds to errors the VOTER_LIST_* rules that a list breaks beside the other lists of its poll.
     */
    protected void checkVoterList(VoterList list, List<VoterList> others, List<PollenError> errors) {

        // A blank name stops the duplicate check; otherwise the trimmed name is compared without
        // regard to case against the other names as stored.
        if (list.name == null || list.name.isBlank()) {
            errors.add(new PollenError(PollenServiceErrorIssue.VOTER_LIST_NAME_MANDATORY, "name"));
        } else if (others.stream().anyMatch(other -> list.name.trim().equalsIgnoreCase(other.name))) {
            errors.add(new PollenError(PollenServiceErrorIssue.VOTER_LIST_NAME_ALREADY_USED, list.name));
        }
        // Checked whatever the name was, so one list can add two errors.
        if (list.weight <= 0) {
            errors.add(new PollenError(PollenServiceErrorIssue.VOTER_LIST_WEIGHT_POSITIVE, String.valueOf(list.weight)));
        }
    }

    /**
     * Adds to errors the VOTER_LIST_MENBER_* rules that a member breaks beside the other members of
     * his list.
     */
    protected void checkMember(VoterListMember member, List<VoterListMember> others, List<PollenError> errors) {

        if (member.name == null || member.name.isBlank()) {
            errors.add(new PollenError(PollenServiceErrorIssue.VOTER_LIST_MENBER_NAME_MANDATORY, "name"));
        } else if (others.stream().anyMatch(other -> member.name.trim().equalsIgnoreCase(other.name))) {
            errors.add(new PollenError(PollenServiceErrorIssue.VOTER_LIST_MENBER_NAME_ALREADY_USED, member.name));
        }
        // The email checks run in order: missing, then badly formed, then duplicate, so each
        // member gets at most one email error; a missing email is reported under the member's
        // name.
        if (member.email == null || member.email.isBlank()) {
            errors.add(new PollenError(PollenServiceErrorIssue.VOTER_LIST_MENBER_EMAIL_MANDATORY, member.name));
        } else if (!MailService.isValidAddress(member.email)) {
            errors.add(new PollenError(PollenServiceErrorIssue.VOTER_LIST_MENBER_EMAIL_INVALID, member.email));
        } else if (others.stream().anyMatch(other -> member.email.trim().equalsIgnoreCase(other.email))) {
            errors.add(new PollenError(PollenServiceErrorIssue.VOTER_LIST_MENBER_EMAIL_ALREADY_USED, member.email));
        }
        if (member.weight <= 0) {
            errors.add(new PollenError(PollenServiceErrorIssue.VOTER_LIST_MENBER_WEIGHT_POSITIVE, String.valueOf(member.weight)));
        }
    }

    protected void apply(VoterList list, VoterList input) {

        // Called only after validation, so name is non-null here.
        list.name = input.name.trim();
        list.weight = input.weight;
    }

    protected void apply(VoterListMember member, VoterListMember input) {

        member.name = input.name.trim();
        // Lowercasing here gives the stored form that the saveVoters lookup keys and later
        // duplicate checks compare against.
        member.email = input.email.trim().toLowerCase();
        member.weight = input.weight;
    }

    /**
     * @return a new member of the list, with his own token
     */
    protected VoterListMember newMember(VoterList list, VoterListMember input) {

        VoterListMember member = new VoterListMember();
        apply(member, input);
        // This random token is the permission in the member's vote link.
        member.token = UUID.randomUUID().toString();
        member.voterList = list;
        list.members.add(member);
        return member;
    }
}
