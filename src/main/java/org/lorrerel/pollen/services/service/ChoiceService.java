/*
 * Reads, adds, edits and deletes the choices of a poll's questions, and validates each choice
 * against the other choices of the same question. Lookups load the poll through PollService, find
 * the question, then the choice, and throw NotFoundException when an id is absent. Writes validate
 * first and collect every broken rule into a list, which InvalidFormException.throwIfAny raises
 * together. Only after that does apply copy the input into an entity. Adding is open to voters
 * when the poll allows it, while editing and deleting require the admin poll.
 */
package org.lorrerel.pollen.services.service;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;
import jakarta.transaction.Transactional;
import jakarta.ws.rs.ForbiddenException;
import jakarta.ws.rs.NotFoundException;

import org.lorrerel.pollen.persistence.entity.Choice;
import org.lorrerel.pollen.persistence.entity.PollenResource;
import org.lorrerel.pollen.persistence.entity.Poll;
import org.lorrerel.pollen.persistence.entity.Question;
import org.lorrerel.pollen.votecounting.api.model.PollenError;

@ApplicationScoped
public class ChoiceService {

    @Inject
    PollService pollService;

    /**
     * Returns the first question whose id equals questionId. A null or unknown id matches nothing
     * and throws NotFoundException, which JAX-RS turns into a 404.
     */
    public Question getQuestion(Poll poll, String questionId) {

        return poll.questions.stream().filter(question -> question.id.equals(questionId)).findFirst()
                .orElseThrow(() -> new NotFoundException("No question " + questionId));
    }

    /**
     * Same linear search over the question's choices, with a 404 when no id matches.
     */
    public Choice getChoice(Question question, String choiceId) {

        return question.choices.stream().filter(choice -> choice.id.equals(choiceId)).findFirst()
                .orElseThrow(() -> new NotFoundException("No choice " + choiceId));
    }

    /**
     * Returns the question's own list object as held by the entity.
     */
    public List<Choice> getChoices(String pollId, String questionId, String permission) {

        return getQuestion(pollService.getPoll(pollId, permission), questionId).choices;
    }

    public Choice getChoice(String pollId, String questionId, String choiceId, String permission) {

        return getChoice(getQuestion(pollService.getPoll(pollId, permission), questionId), choiceId);
    }

    /**
     * Adds a choice: with the admin permission, or as any voter when the poll allows it.
     */
    @Transactional
    public Choice addChoice(String pollId, String questionId, Choice input, String permission) throws InvalidFormException {

        Poll poll = pollService.getPoll(pollId, permission);
        // The permission check runs before the question lookup and validation, so a forbidden
        // caller gets 403 even when the question or input is invalid.
        if (!poll.choiceAddAllowed && !pollService.isAdmin(poll, permission)) {
            throw new ForbiddenException();
        }
        Question question = getQuestion(poll, questionId);
        List<PollenError> errors = new ArrayList<>();
        // The new choice is checked against every existing choice of the question.
        checkChoice(input, question.choices, errors);
        InvalidFormException.throwIfAny(errors);
        Choice choice = new Choice();
        // apply runs only after validation passes, so for a RESOURCE choice the resource is known
        // to exist.
        apply(choice, input, question);
        question.choices.add(choice);
        return choice;
    }

    @Transactional
    public Choice editChoice(String pollId, String questionId, String choiceId, Choice input, String permission)
            throws InvalidFormException {

        // getAdminPoll is used instead of getPoll, so only an admin permission can edit.
        Question question = getQuestion(pollService.getAdminPoll(pollId, permission), questionId);
        Choice choice = getChoice(question, choiceId);
        List<PollenError> errors = new ArrayList<>();
        // The choice being edited is left out by identity, so keeping its own name or date does
        // not count as a duplicate.
        checkChoice(input, question.choices.stream().filter(other -> other != choice).toList(), errors);
        InvalidFormException.throwIfAny(errors);
        apply(choice, input, question);
        return choice;
    }

    @Transactional
    public void deleteChoice(String pollId, String questionId, String choiceId, String permission) {

        Question question = getQuestion(pollService.getAdminPoll(pollId, permission), questionId);
        // getChoice throws for an unknown id, so the delete never silently removes nothing.
        question.choices.remove(getChoice(question, choiceId));
    }

    /**
     * Adds to errors the CHOICE_* rules that a choice breaks beside the other choices of its
     * question.
     */
    public void checkChoice(Choice choice, List<Choice> others, List<PollenError> errors) {

        // A null type cannot enter the switch without a NullPointerException, so it is reported
        // and the rest is skipped.
        if (choice.type == null) {
            errors.add(new PollenError(PollenServiceErrorIssue.CHOICE_TYPE_EMPTY, choice.name));
            return;
        }
        switch (choice.type) {
            case TEXT -> {
                // The second PollenError argument is the field name when the value is missing and
                // the offending value otherwise.
                if (choice.name == null || choice.name.isBlank()) {
                    errors.add(new PollenError(PollenServiceErrorIssue.CHOICE_NAME_EMPTY, "name"));
                } else if (others.stream().anyMatch(other -> choice.name.trim().equals(other.name))) {
                    errors.add(new PollenError(PollenServiceErrorIssue.CHOICE_NAME_EXIST, choice.name));
                }
            }
            case DATE -> {
                if (choice.date == null || choice.date.isBlank()) {
                    errors.add(new PollenError(PollenServiceErrorIssue.CHOICE_DATE_EMPTY, "date"));
                } else if (!isIsoDate(choice.date.trim())) {
                    errors.add(new PollenError(PollenServiceErrorIssue.CHOICE_DATE_INVALID, choice.date));
                } else if (others.stream().anyMatch(other -> choice.date.trim().equals(other.date))) {
                    errors.add(new PollenError(PollenServiceErrorIssue.CHOICE_DATE_EXIST, choice.date));
                }
            }
            case RESOURCE -> {
                if (choice.resource == null || choice.resource.id == null) {
                    errors.add(new PollenError(PollenServiceErrorIssue.CHOICE_RESOURCE_EMPTY, "resource"));
                } else if (PollenResource.findById(choice.resource.id) == null) {
                    errors.add(new PollenError(PollenServiceErrorIssue.CHOICE_RESOURCE_NOT_EXIST, choice.resource.id));
                }
            }
        }
    }

    /**
     * Copies a checked choice's values into choice, of that question.
     */
    public void apply(Choice choice, Choice input, Question question) {

        // Every field is copied whatever the type, so a TEXT choice keeps any date or resource
        // that the input carried.
        choice.type = input.type;
        choice.name = input.name == null ? null : input.name.trim();
        choice.date = input.date == null ? null : input.date.trim();
        // The resource is looked up again by id, so the choice references the stored resource
        // rather than the object the client sent.
        choice.resource = input.resource == null ? null : PollenResource.findById(input.resource.id);
        choice.description = input.description;
        // Sets the back-reference to the owning question for both new and edited choices.
        choice.question = question;
    }

    protected boolean isIsoDate(String date) {

        // Tries the plain yyyy-MM-dd form first.
        try {
            LocalDate.parse(date);
            return true;
        } catch (DateTimeParseException e) {
            try {
                // Then falls back to ISO_DATE_TIME, which accepts a date with a time part and an
                // optional offset or zone; anything else gives false.
                DateTimeFormatter.ISO_DATE_TIME.parse(date);
                return true;
            } catch (DateTimeParseException notDateTime) {
                return false;
            }
        }
    }
}
