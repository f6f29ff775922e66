/*
 * Manages the connected user's favorite lists: named lists of weighted members with an email each,
 * and weighted links to other lists of the same owner that act as children. Every lookup goes
 * through getFavoriteList, which filters by owner, so the id of another user's list gives 404.
 * Each import (CSV, LDAP directory, a poll's voter list, an export file) turns its input into
 * ExportedMember or ExportedList values, gathers all their errors into one list, and adds members
 * only when that list stays empty. exportFavoriteLists writes the format that importFavoriteLists
 * reads, and descendants keeps the child links free of cycles.
 */
package org.lorrerel.pollen.services.service;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.naming.Context;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;
import jakarta.transaction.Transactional;
import jakarta.ws.rs.NotFoundException;

import org.lorrerel.pollen.persistence.entity.FavoriteList;
import org.lorrerel.pollen.persistence.entity.FavoriteListChild;
import org.lorrerel.pollen.persistence.entity.FavoriteListMember;
import org.lorrerel.pollen.persistence.entity.PollenUser;
import org.lorrerel.pollen.persistence.entity.VoterList;
import org.lorrerel.pollen.services.service.FavoriteListExport.ExportedChild;
import org.lorrerel.pollen.services.service.FavoriteListExport.ExportedList;
import org.lorrerel.pollen.services.service.FavoriteListExport.ExportedMember;
import org.lorrerel.pollen.votecounting.api.model.PollenError;

import com.fasterxml.jackson.databind.ObjectMapper;


/**
 * The favorite lists of the connected user.
 */
@ApplicationScoped
public class FavoriteListService {

    @Inject
    PollenSecurityContext securityContext;

    @Inject
    VoterListService voterListService;

    @Inject
    ObjectMapper objectMapper;

    public FavoriteList getFavoriteList(String listId) {

        // The owner condition makes the lists of other users unreachable by id, and their ids give
        // 404.
        return FavoriteList.<FavoriteList> find("owner = ?1 and id = ?2", securityContext.requireUser(), listId)
                .firstResultOptional().orElseThrow(() -> new NotFoundException("No favorite list " + listId));
    }

    /**
     * @return a page of the connected user's lists whose name holds search
     */
    public PollenPage<FavoriteList> getFavoriteLists(String search, Integer page, Integer size) {

        // The search is trimmed, lowercased and wrapped in % for the like match; for example "
        // Team " becomes "%team%". A null search gives "%%" and so every list of the user.
        return PollenPage.of(FavoriteList.find("owner = ?1 and lower(name) like ?2 order by name",
                securityContext.requireUser(), "%" + (search == null ? "" : search.trim().toLowerCase()) + "%"), page, size);
    }

    @Transactional
    public FavoriteList createFavoriteList(String name) throws InvalidFormException {

        PollenUser user = securityContext.requireUser();
        // A null list excludes no id, so any existing list with the same name counts as a clash.
        checkName(name, null);
        FavoriteList list = new FavoriteList();
        list.owner = user;
        list.name = name.trim();
        list.persist();
        return list;
    }

    @Transactional
    public FavoriteList editFavoriteList(String listId, String name) throws InvalidFormException {

        FavoriteList list = getFavoriteList(listId);
        // Passing the list excludes its own id, so it can keep its name or change only the case.
        checkName(name, list);
        list.name = name.trim();
        return list;
    }

    @Transactional
    public void deleteFavoriteList(String listId) {

        getFavoriteList(listId).delete();
    }

    public FavoriteListMember getMember(String listId, String memberId) {

        // The member is searched among this list's members only, so a member id of another list
        // gives 404.
        return getFavoriteList(listId).members.stream().filter(member -> member.id.equals(memberId)).findFirst()
                .orElseThrow(() -> new NotFoundException("No member " + memberId));
    }

    @Transactional
    public FavoriteListMember addMember(String listId, FavoriteListMember input) throws InvalidFormException {

        FavoriteList list = getFavoriteList(listId);
        // A new member is compared with every current member of the list.
        checkMember(input, list.members);
        return newMember(list, input.name, input.email, input.weight);
    }

    @Transactional
    public FavoriteListMember editMember(String listId, String memberId, FavoriteListMember input)
            throws InvalidFormException {

        FavoriteListMember member = getMember(listId, memberId);
        // The member itself is left out by identity, so keeping its own name or email is not a
        // clash.
        checkMember(input, member.favoriteList.members.stream().filter(other -> other != member).toList());
        member.name = input.name.trim();
        // Emails are stored trimmed and lowercased, as newMember does, so the case-insensitive
        // comparisons in checkMember and checkImportedMembers agree.
        member.email = input.email.trim().toLowerCase();
        member.weight = input.weight;
        return member;
    }

    @Transactional
    public void removeMember(String listId, String memberId) {

        FavoriteListMember member = getMember(listId, memberId);
        // The member is only removed from its list's collection; no delete is called on it here.
        member.favoriteList.members.remove(member);
    }

    public FavoriteListChild getChildList(String listId, String childId) {

        return getFavoriteList(listId).children.stream().filter(child -> child.id.equals(childId)).findFirst()
                .orElseThrow(() -> new NotFoundException("No child list " + childId));
    }

    /**
     * @return every list below that one, each once
     */
    public List<FavoriteList> getAllChildren(String listId) {

        // List.copyOf keeps the breadth-first order of descendants. The list itself appears only
        // if a cycle leads back to it, which addChildList refuses.
        return List.copyOf(descendants(getFavoriteList(listId)));
    }

    @Transactional
    public FavoriteListChild addChildList(String listId, String childListId, double weight) throws InvalidFormException {

        FavoriteList list = getFavoriteList(listId);
        // The child goes through the same owner check, so only the user's own lists can be linked.
        FavoriteList child = getFavoriteList(childListId);
        List<PollenError> errors = new ArrayList<>();
        // Only the first of these three link errors is reported. For the cycle check, if A already
        // has child B and B is asked to take A as child, then list is B, descendants(A) is {B},
        // and the link is refused.
        if (child == list) {
            errors.add(new PollenError(PollenServiceErrorIssue.FAVORITE_LISTE_CHILD_SAME_PARENT, child.name));
        } else if (descendants(child).contains(list)) {
            errors.add(new PollenError(PollenServiceErrorIssue.FAVORITE_LISTE_CHILD_IS_ANCESTOR, child.name));
        } else if (list.children.stream().anyMatch(existing -> existing.child == child)) {
            errors.add(new PollenError(PollenServiceErrorIssue.FAVORITE_LISTE_CHILD_ALREADY_USED, child.name));
        }
        // The weight is checked even after a link error, so both can be reported together.
        checkChildWeight(weight, errors);
        InvalidFormException.throwIfAny(errors);
        FavoriteListChild link = new FavoriteListChild();
        link.parent = list;
        link.child = child;
        link.weight = weight;
        // The link is only added to the parent's children collection; it is not persisted here.
        list.children.add(link);
        return link;
    }

    @Transactional
    public FavoriteListChild editChildList(String listId, String childId, double weight) throws InvalidFormException {

        // childId is the id of the link, not of the child list.
        FavoriteListChild link = getChildList(listId, childId);
        List<PollenError> errors = new ArrayList<>();
        checkChildWeight(weight, errors);
        InvalidFormException.throwIfAny(errors);
        link.weight = weight;
        return link;
    }

    @Transactional
    public void removeChildList(String listId, String childId) {

        FavoriteListChild link = getChildList(listId, childId);
        // Only the link is removed; the child list itself is kept.
        link.parent.children.remove(link);
    }

    /**
     * Adds the members of CSV lines {@code name;email[;weight]}; nothing is added when a line fails.
     */
    @Transactional
    public List<FavoriteListMember> importFromCsv(String listId, byte[] csv) throws FavoriteListImportException {

        FavoriteList list = getFavoriteList(listId);
        List<PollenError> errors = new ArrayList<>();
        List<ExportedMember> members = new ArrayList<>();
        // The pattern splits on both \n and \r\n line endings.
        String[] lines = new String(csv, StandardCharsets.UTF_8).split("\r?\n");
        for (int i = 0; i < lines.length; i++) {
            // The -1 limit keeps trailing empty fields. "ann;a@b;" gives three fields, and the
            // empty weight then fails Double.valueOf; "ann;" gives two fields with an empty email.
            String[] fields = lines[i].split(";", -1);
            // Blank lines are skipped but still counted, so the line numbers in errors match the
            // file.
            if (lines[i].isBlank()) {
                continue;
            }
            try {
                if (fields.length < 2 || fields.length > 3 || fields[0].isBlank()) {
                    throw new NumberFormatException();
                }
                // The email is not validated here; checkImportedMembers does that inside
                // importMembers, together with the parse errors.
                members.add(new ExportedMember(fields[0].trim(), fields[1].trim(),
                        fields.length == 3 ? Double.valueOf(fields[2].trim()) : null));
            } catch (NumberFormatException e) {
                errors.add(new PollenError(PollenServiceErrorIssue.IMPORT_FAVORITE_LIST_PARSER, "line " + (i + 1)));
            }
        }
        // Parse errors are passed on, so one exception reports them alongside the member errors,
        // and no line is added if any line failed.
        return importMembers(list, members, errors);
    }

    /**
     * Adds one member for each entry (its cn and mail) that the search finds in the directory.
     */
    @Transactional
    public List<FavoriteListMember> importFromLdap(String listId, String url, String base, String filter)
            throws FavoriteListImportException {

        FavoriteList list = getFavoriteList(listId);
        List<ExportedMember> members = new ArrayList<>();
        Hashtable<String, String> environment = new Hashtable<>();
        // The JNDI LDAP provider is used; no security properties are set, so the directory is
        // searched without credentials.
        environment.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
        environment.put(Context.PROVIDER_URL, url);
        try {
            InitialDirContext directory = new InitialDirContext(environment);
            SearchControls controls = new SearchControls();
            controls.setSearchScope(SearchControls.SUBTREE_SCOPE);
            // Only cn and mail are requested, the two values that become a member.
            controls.setReturningAttributes(new String[] { "cn", "mail" });
            // A null filter becomes "(mail=*)", which matches entries that have a mail attribute.
            NamingEnumeration<SearchResult> results = directory.search(base, filter == null ? "(mail=*)" : filter, controls);
            while (results.hasMore()) {
                Attributes attributes = results.next().getAttributes();
                // A missing cn gives a null name, which checkImportedMembers reports as "member
                // without name"; each member gets no weight, so importMembers gives it weight 1.
                members.add(new ExportedMember(value(attributes.get("cn")), value(attributes.get("mail")), null));
            }
            directory.close();
        } catch (NamingException | RuntimeException e) {
            // Any directory or runtime failure becomes a single parser error carrying the
            // exception's message, and no member is added.
            throw new FavoriteListImportException(
                    List.of(new PollenError(PollenServiceErrorIssue.IMPORT_FAVORITE_LIST_PARSER, e.getMessage())));
        }
        return importMembers(list, members, new ArrayList<>());
    }

    /**
     * Adds the members of a poll's voter list; the permission must give that poll's admin rights.
     */
    @Transactional
    public List<FavoriteListMember> importFromVoterList(String listId, String voterListId, String permission)
            throws FavoriteListImportException {

        FavoriteList list = getFavoriteList(listId);
        // The voter list is loaded first to learn its poll id.
        VoterList voterList = VoterList.<VoterList> findByIdOptional(voterListId)
                .orElseThrow(() -> new NotFoundException("No voter list " + voterListId));
        // The permission is passed with the voter list's own poll id, so voterListService decides
        // whether the caller may read it.
        List<ExportedMember> members = voterListService.getVoterList(voterList.poll.id, voterListId, permission).members
                .stream().map(member -> new ExportedMember(member.name, member.email, member.weight)).toList();
        return importMembers(list, members, new ArrayList<>());
    }

    /**
     * Creates the lists of an export file for the connected user; nothing is created when the
     * file has an error.
     */
    @Transactional
    public List<FavoriteList> importFavoriteLists(byte[] file) throws FavoriteListImportException {

        PollenUser user = securityContext.requireUser();
        FavoriteListExport export;
        try {
            // JSON syntax and mapping errors are IOExceptions in Jackson, so a malformed file ends
            // here with its message.
            export = objectMapper.readValue(file, FavoriteListExport.class);
        } catch (IOException e) {
            throw new FavoriteListImportException(List.of(new PollenError(PollenServiceErrorIssue.IMPORT_FAVORITE_LIST_PARSER,
                    e.getMessage())));
        }
        // The version must be exactly VERSION. The null test comes first because the comparison
        // unboxes the Integer.
        if (export.version() == null || export.version() != FavoriteListExport.VERSION) {
            throw new FavoriteListImportException(List.of(new PollenError(PollenServiceErrorIssue.IMPORT_FAVORITE_LIST_VERSION,
                    String.valueOf(export.version()))));
        }
        List<PollenError> errors = new ArrayList<>();
        // The map is keyed by lowercased name and seeded with the user's existing lists. Imported
        // names therefore clash with them case-insensitively, and children can name either an
        // existing list or an imported one.
        Map<String, FavoriteList> lists = new HashMap<>();
        for (FavoriteList existing : FavoriteList.<FavoriteList> list("owner", user)) {
            lists.put(existing.name.toLowerCase(), existing);
        }
        // A file without favoriteLists imports nothing.
        List<ExportedList> imported = export.favoriteLists() == null ? List.of() : export.favoriteLists();
        // The insertion order follows the file, so links, members and persists happen in file
        // order.
        Map<FavoriteList, ExportedList> created = new LinkedHashMap<>();
        for (ExportedList in : imported) {
            if (in.name() == null || in.name().isBlank()) {
                errors.add(new PollenError(PollenServiceErrorIssue.IMPORT_FAVORITE_LIST_PARSER, "list without name"));
                continue;
            }
            // This catches clashes with an existing list and with an earlier list of the same
            // file. For example, "Team" followed by "team" rejects the second.
            if (lists.containsKey(in.name().trim().toLowerCase())) {
                errors.add(new PollenError(PollenServiceErrorIssue.IMPORT_FAVORITE_LIST_NAME_ALREADY_USED, in.name()));
                continue;
            }
            FavoriteList list = new FavoriteList();
            list.owner = user;
            list.name = in.name().trim();
            // The list is registered before any child is resolved, so a child may name a list that
            // comes later in the file.
            lists.put(list.name.toLowerCase(), list);
            created.put(list, in);
            // Members are checked only against this list's own emails, so the same address may
            // appear in two imported lists.
            checkImportedMembers(list, in.members(), errors);
        }
        // The second pass runs once every imported name is known.
        for (Map.Entry<FavoriteList, ExportedList> entry : created.entrySet()) {
            for (ExportedChild child : entry.getValue().children()) {
                FavoriteList childList = child.name() == null ? null : lists.get(child.name().trim().toLowerCase());
                if (childList == null) {
                    errors.add(new PollenError(PollenServiceErrorIssue.IMPORT_FAVORITE_LIST_PARSER, "child " + child.name()));
                } else if (child.weight() != null && child.weight() <= 0) {
                    errors.add(new PollenError(PollenServiceErrorIssue.IMPORT_FAVORITE_LIST_WEIGHT_POSITIVE, child.name()));
                } else {
                    FavoriteListChild link = new FavoriteListChild();
                    link.parent = entry.getKey();
                    link.child = childList;
                    // A missing weight defaults to 1.
                    link.weight = child.weight() == null ? 1 : child.weight();
                    entry.getKey().children.add(link);
                }
            }
        }
        // Nothing has been persisted yet, so throwing here leaves the database unchanged.
        if (!errors.isEmpty()) {
            throw new FavoriteListImportException(errors);
        }
        // Members are added only after every check has passed, with a missing weight defaulting to
        // 1.
        created.forEach((list, in) -> in.members().forEach(member -> newMember(list, member.name(), member.email(),
                member.weight() == null ? 1 : member.weight())));
        created.keySet().forEach(list -> list.persist());
        // Every entry has a valid new name at this point, since any nameless or clashing one would
        // have thrown above. The result therefore holds the created lists in file order.
        return imported.stream().map(in -> lists.get(in.name().trim().toLowerCase())).toList();
    }

    /**
     * @return the connected user's lists in the export format
     */
    public FavoriteListExport exportFavoriteLists() {

        // Children are exported by the child list's name, which importFavoriteLists resolves
        // through its name map. The lists are sorted by name.
        return new FavoriteListExport(FavoriteListExport.VERSION, FavoriteList.<FavoriteList> list("owner = ?1 order by name",
                securityContext.requireUser()).stream().map(list -> new ExportedList(list.name,
                        list.members.stream().map(member -> new ExportedMember(member.name, member.email, member.weight)).toList(),
                        list.children.stream().map(child -> new ExportedChild(child.child.name, child.weight)).toList()))
                .toList());
    }

    /**
     * Adds to list the imported members, or throws every IMPORT_FAVORITE_LIST_* error they have.
     */
    protected List<FavoriteListMember> importMembers(FavoriteList list, List<ExportedMember> members, List<PollenError> errors)
            throws FavoriteListImportException {

        // The member errors are appended to the caller's errors, so parse and validation errors
        // come out in one exception.
        checkImportedMembers(list, members, errors);
        if (!errors.isEmpty()) {
            throw new FavoriteListImportException(errors);
        }
        // Members are added only when no error was found; a missing weight becomes 1.
        return members.stream().map(member -> newMember(list, member.name(), member.email(),
                member.weight() == null ? 1 : member.weight())).toList();
    }

    protected void checkImportedMembers(FavoriteList list, List<ExportedMember> members, List<PollenError> errors) {

        Set<String> emails = new HashSet<>();
        list.members.forEach(member -> emails.add(member.email));
        for (ExportedMember member : members) {
            if (member.name() == null || member.name().isBlank()) {
                errors.add(new PollenError(PollenServiceErrorIssue.IMPORT_FAVORITE_LIST_PARSER, "member without name"));
            } else if (!MailService.isValidAddress(member.email())) {
                errors.add(new PollenError(PollenServiceErrorIssue.IMPORT_FAVORITE_LIST_EMAIL_INVALID, member.email()));
            } else if (!emails.add(member.email().trim().toLowerCase())) {
                errors.add(new PollenError(PollenServiceErrorIssue.IMPORT_FAVORITE_LIST_EMAIL_ALREADY_USED, member.email()));
            }
            if (member.weight() != null && member.weight() <= 0) {
                errors.add(new PollenError(PollenServiceErrorIssue.IMPORT_FAVORITE_LIST_WEIGHT_POSITIVE, member.email()));
            }
        }
    }

    protected FavoriteListMember newMember(FavoriteList list, String name, String email, double weight) {

        FavoriteListMember member = new FavoriteListMember();
        // The name and email must be non-null; every caller validates them first.
        member.name = name.trim();
        member.email = email.trim().toLowerCase();
        member.weight = weight;
        member.favoriteList = list;
        // Both sides of the relation are set, the member's list and the list's collection.
        list.members.add(member);
        return member;
    }

    protected Set<FavoriteList> descendants(FavoriteList list) {

        // Breadth-first walk: the LinkedHashSet keeps the order found and stops any list from
        // being visited twice, so the walk ends even with a cycle. For example, with A→B, A→C and
        // B→C, descendants(A) is {B, C}, and C is visited once.
        Set<FavoriteList> found = new LinkedHashSet<>();
        List<FavoriteList> toVisit = new ArrayList<>(List.of(list));
        while (!toVisit.isEmpty()) {
            // remove(0) takes the front of the queue, which makes the walk breadth-first.
            for (FavoriteListChild child : toVisit.remove(0).children) {
                if (found.add(child.child)) {
                    toVisit.add(child.child);
                }
            }
        }
        return found;
    }

    protected void checkName(String name, FavoriteList list) throws InvalidFormException {

        // A blank or null name is reported alone, before any database query.
        if (name == null || name.isBlank()) {
            throw InvalidFormException.of(PollenServiceErrorIssue.FAVORITE_LISTE_NAME_EMPTY, "name");
        }
        // Names are compared case-insensitively among the owner's lists, leaving out the list
        // being renamed.
        if (FavoriteList.count("owner = ?1 and lower(name) = ?2 and id <> ?3", securityContext.requireUser(),
                name.trim().toLowerCase(), list == null ? "" : list.id) > 0) {
            throw InvalidFormException.of(PollenServiceErrorIssue.FAVORITE_LISTE_NAME_ALREADY_USED, name);
        }
    }

    protected void checkMember(FavoriteListMember member, List<FavoriteListMember> others) throws InvalidFormException {

        List<PollenError> errors = new ArrayList<>();
        // Name and email are checked independently, each reporting at most one error. Clashes
        // ignore case and trim only the input, since stored values are already trimmed.
        if (member.name == null || member.name.isBlank()) {
            errors.add(new PollenError(PollenServiceErrorIssue.FAVORITE_LISTE_MEMBER_NAME_EMPTY, "name"));
        } else if (others.stream().anyMatch(other -> member.name.trim().equalsIgnoreCase(other.name))) {
            errors.add(new PollenError(PollenServiceErrorIssue.FAVORITE_LISTE_MEMBER_NAME_ALREADY_USED, member.name));
        }
        if (member.email == null || member.email.isBlank()) {
            errors.add(new PollenError(PollenServiceErrorIssue.FAVORITE_LISTE_MEMBER_EMAIL_EMPTY, member.name));
        } else if (!MailService.isValidAddress(member.email)) {
            errors.add(new PollenError(PollenServiceErrorIssue.FAVORITE_LISTE_MEMBER_EMAIL_INVALID, member.email));
        } else if (others.stream().anyMatch(other -> member.email.trim().equalsIgnoreCase(other.email))) {
            errors.add(new PollenError(PollenServiceErrorIssue.FAVORITE_LISTE_MEMBER_EMAIL_ALREADY_USED, member.email));
        }
        // Zero and negative weights are refused.
        if (member.weight <= 0) {
            errors.add(new PollenError(PollenServiceErrorIssue.FAVORITE_LISTE_MEMBER_WEIGHT_POSITIVE, String.valueOf(member.weight)));
        }
        InvalidFormException.throwIfAny(errors);
    }

    protected void checkChildWeight(double weight, List<PollenError> errors) {

        // The error is added to the caller's list instead of thrown, so callers can report it
        // together with link errors.
        if (weight <= 0) {
            errors.add(new PollenError(PollenServiceErrorIssue.FAVORITE_LISTE_CHILD_POSITIVE, String.valueOf(weight)));
        }
    }

    protected static String value(Attribute attribute) throws NamingException {

        // Attribute.get returns the attribute's first value, turned to text; a missing attribute
        // gives null.
        return attribute == null ? null : String.valueOf(attribute.get());
    }
}
